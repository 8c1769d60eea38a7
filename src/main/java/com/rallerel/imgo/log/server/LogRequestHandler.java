/*
 * Receives log records, decodes each payload into LogData and appends it, XOR-encoded line by
 * line, to one of four rolling local log files chosen by the record's type string. It can also
 * pack the newest files into a zip. A process-wide singleton built through getInstance scans the
 * log directory in init, restores the next file number for each kind and opens an append writer
 * per kind. The file lists, writers, counters and next indices are shared state guarded by lock,
 * which dispatchLog, zipLogFiles, writeNetDiagnoReport and deleteReportLogFile each take. A
 * separate network diagnosis report is gathered from device and network probes and written to its
 * own file, which zipping may include.
 */
package com.rallerel.imgo.log.server;

import android.content.Context;
import android.text.TextUtils;

import app.util2.CollectionUtils;
import app.util2.DeviceInfo;
import app.util2.FileUtils2;
import app.util2.Logger2;
import app.core.AppContext;
import app.log.LogConstants;
import app.util2.NetworkUtils;
import app.util2.StreamUtils;
import app.log.PingHelper;
import app.log.PingTask;
import app.log.TraceRouteHelper;
import app.log.protocol.MessageHeader;
import app.log.protocol.LogRecord;
import app.log.protocol.Response2;
import app.log.server.RequestHandler;
import app.session.SessionData;

import com.rallerel.imgo.log.entity.LogData;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class LogRequestHandler implements RequestHandler {
	public static final String  TAG = "LogRequestHandler";

	/**
	 * Published through double-checked locking in getInstance; volatile makes the fully built
	 * handler visible to other threads before they use it.
	 */
	public static volatile LogRequestHandler instance;
	/**
	 * Monitor held while the file lists, writers, counters and indices change, so dispatching,
	 * zipping, diagnosis writing and deletion don't interleave.
	 */
	public Object lock;
	/**
	 * Per-kind file lists, ordered oldest first once initLogFileIndex has sorted them or
	 * createLogFile has appended to them. The last entry is the file being appended to, and
	 * registerLogFile trims each list to two entries.
	 */
	public ArrayList<File> flowLogFiles;
	public ArrayList<File> vodLogFiles;
	public ArrayList<File> dloadLogFiles;
	public ArrayList<File> p2pLogFiles;
	/**
	 * Append writers for the current file of each kind. Each is null until openWriterFor or a
	 * rollover opens one, and zipLogFiles and deleteReportLogFile set it back to null, after which
	 * the next write reopens it.
	 */
	public RandomAccessFile flowLogWriter;
	public RandomAccessFile vodLogWriter;
	public RandomAccessFile dloadLogWriter;
	public RandomAccessFile p2pLogWriter;
	public RandomAccessFile diagnoLogWriter;
	/**
	 * Writes since the last size check, per kind; the file size is checked only once a counter
	 * passes LogConstants.retryInterval().
	 */
	public int flowWriteCount;
	public int vodWriteCount;
	public int dloadWriteCount;
	public int p2pWriteCount;
	public int diagnoWriteCount;
	/**
	 * Number used for the next file created for each kind, handed out and incremented by
	 * createLogFile; initLogFileIndex raises it from the numbers found on disk.
	 */
	public int flowFileIndex = 1;
	public int vodFileIndex = 1;
	public int dloadFileIndex = 1;
	public int p2pFileIndex = 1;
	/**
	 * Current diagnosis file, replaced by each openDiagnoWriter call and read by zipLogFiles.
	 */
	public File diagnoLogFile;

	/**
	 * File names take the form '<number><suffix>', e.g. '3_flowlog.txt'. init groups existing
	 * files by these endings, and initLogFileIndex parses the number before the suffix.
	 */
	public static final String FLOW_LOG_SUFFIX = "_flowlog.txt";
	public static final String VOD_LOG_SUFFIX = "_vodlog.txt";
	public static final String DLOAD_LOG_SUFFIX = "_dloadlog.txt";
	public static final String P2P_LOG_SUFFIX = "_p2p.txt";
	public static final String NET_DIAGNO_FILE_NAME = "net_diagno.log";

	//简单异或加密方式
	public static final int XOR_KEY = 4;

	/**
	 * Lazily builds the shared handler; the second null check inside the class lock stops two
	 * racing threads from both constructing one and running init twice.
	 */
	public static LogRequestHandler getInstance() {
		if (instance == null) {
			synchronized (LogRequestHandler.class) {
				if (instance == null) {
					instance = new LogRequestHandler();
				}
			}
		}
		return instance;
	}

	/**
	 * The lock is created before init so it exists for every later synchronized block; init scans
	 * the disk and opens writers at once.
	 */
	public LogRequestHandler() {
		lock = new Object();
		init();
	}

	/**
	 * 初始化本地日志文件
	 */
	@WithTryCatchRuntime
	private void init() {
		flowLogFiles = new ArrayList<>();
		vodLogFiles = new ArrayList<>();
		dloadLogFiles = new ArrayList<>();
		p2pLogFiles = new ArrayList<>();
		// With no LogConstants.logDir set, the lists stay empty and no writers open. Each later
		// write retries openWriterFor, which ends without a writer while the directory is unknown.
		String dir = getLogFileDir();
		if (TextUtils.isEmpty(dir)) {
			return;
		}
		File appDir = new File(dir);
		if (!appDir.exists()) {
			appDir.mkdirs();
		} else {
			// A plain file sitting where the log directory should be is deleted so the directory
			// can be created in its place.
			if (!appDir.isDirectory()) {
				appDir.delete();
				appDir = new File(dir);
				appDir.mkdirs();
			}
		}
		// Each name is checked against all four endings, so a file lands in the list whose suffix
		// it ends with, and files with other names are ignored.
		File[] appFiles = appDir.listFiles();
		if (appFiles != null && appFiles.length > 0) {
			for (int i = 0; i < appFiles.length; i++) {
				if (!TextUtils.isEmpty(appFiles[i].getName())
						&& appFiles[i].getName().endsWith(FLOW_LOG_SUFFIX)) {
					flowLogFiles.add(appFiles[i]);
				}
				if (!TextUtils.isEmpty(appFiles[i].getName())
						&& appFiles[i].getName().endsWith(VOD_LOG_SUFFIX)) {
					vodLogFiles.add(appFiles[i]);
				}
				if (!TextUtils.isEmpty(appFiles[i].getName())
						&& appFiles[i].getName().endsWith(DLOAD_LOG_SUFFIX)) {
					dloadLogFiles.add(appFiles[i]);
				}
				if (!TextUtils.isEmpty(appFiles[i].getName())
						&& appFiles[i].getName().endsWith(P2P_LOG_SUFFIX)) {
					p2pLogFiles.add(appFiles[i]);
				}
			}
		}
		//文件排序，并确定下一个日志文件的序号
		initLogFileIndex(flowLogFiles, FLOW_LOG_SUFFIX);
		initLogFileIndex(vodLogFiles, VOD_LOG_SUFFIX);
		initLogFileIndex(dloadLogFiles, DLOAD_LOG_SUFFIX);
		initLogFileIndex(p2pLogFiles, P2P_LOG_SUFFIX);
		//设置文件写入流
		openWriterFor(FLOW_LOG_SUFFIX);
		openWriterFor(VOD_LOG_SUFFIX);
		openWriterFor(DLOAD_LOG_SUFFIX);
		openWriterFor(P2P_LOG_SUFFIX);

		// Only the diagnosis directory is made here; its file is created later, when
		// writeNetDiagnoReport runs.
		File diagnoFileDir = new File(getDiagnoDir());
		if (!diagnoFileDir.exists()) {
			diagnoFileDir.mkdirs();
		}
	}

	/**
	 * 删除日志文件
	 */
	@WithTryCatchRuntime
	public void deleteReportLogFile() {
		// Indices reset to 0, so the next file created for a kind is "0_<suffix>". The log and
		// diagnosis directories are then removed from disk and created again empty.
		synchronized (lock) {
			flowLogFiles.clear();
			flowFileIndex = 0;
			StreamUtils.closeQuietly(flowLogWriter);
			flowLogWriter = null;
			vodLogFiles.clear();
			vodFileIndex = 0;
			StreamUtils.closeQuietly(vodLogWriter);
			vodLogWriter = null;
			dloadLogFiles.clear();
			dloadFileIndex = 0;
			StreamUtils.closeQuietly(dloadLogWriter);
			dloadLogWriter = null;
			p2pLogFiles.clear();
			p2pFileIndex = 0;
			StreamUtils.closeQuietly(p2pLogWriter);
			p2pLogWriter = null;

			// Both directories are deleted with their contents only after every writer has been
			// closed, so no open handle points into them; the zip directory is left in place.
			FileUtils2.deleteDirectory(LogRequestHandler.getInstance().getLogFileDir());
			FileUtils2.deleteDirectory(LogRequestHandler.getInstance().getDiagnoDir());
			// Recreated only when logDir is set, since otherwise both paths are null.
			if (!TextUtils.isEmpty(getLogFileDir())) {
				new File(getLogFileDir()).mkdirs();
				new File(getDiagnoDir()).mkdirs();
			}
		}


	}

	/**
	 * Returns '<logDir>/logfile/', or null when LogConstants.logDir is empty; the methods that
	 * create files check for that null first.
	 */
	private String getLogFileDir() {
		String dir = LogConstants.logDir;
		dir = !TextUtils.isEmpty(dir) ? dir + "/logfile/" : null;
		return dir;
	}

	/**
	 * Same rule for '<logDir>/diagnofile/'.
	 */
	private String getDiagnoDir() {
		String dir = LogConstants.logDir;
		dir = !TextUtils.isEmpty(dir) ? dir + "/diagnofile/" : null;
		return dir;
	}

	/**
	 * 初始化日志文件命名规则
	 */
	private void initLogFileIndex(ArrayList<File> files, final String suffix) {
		// Sorts the list ascending by the number before the suffix, so the newest file ends up
		// last, and sets that kind's next index. Example: a single file '7_vodlog.txt' gives
		// vodFileIndex 8.
		if (files != null && !files.isEmpty()) {
			if (files.size() > 1) {
				// The comparator also writes the index: each comparison stores the larger of its
				// two numbers plus one. A name whose prefix is not an integer makes it print the
				// error and return 1.
				Collections.sort(files, new Comparator<File>() {
					@Override
					public int compare(File o1, File o2) {
						try {
							int fileNumber1 = Integer.valueOf(o1.getName()
									.substring(0, o1.getName().indexOf(suffix)));
							int fileNumber2 = Integer.valueOf(o2.getName()
									.substring(0, o2.getName().indexOf(suffix)));
							Logger2.logDebug(TAG, "initLogFile compare, fileNumber1 = "
									+ fileNumber1 + ", fileNumber2 = " + fileNumber2);
							if (fileNumber1 > fileNumber2) {
								switch (suffix) {
									case FLOW_LOG_SUFFIX:
										flowFileIndex = fileNumber1 + 1;
										break;
									case VOD_LOG_SUFFIX:
										vodFileIndex = fileNumber1 + 1;
										break;
									case DLOAD_LOG_SUFFIX:
										dloadFileIndex = fileNumber1 + 1;
										break;
									case P2P_LOG_SUFFIX:
										p2pFileIndex = fileNumber1 + 1;
										break;
								}
								return 1;
							}
							// Reached when the first number is not larger, e.g. comparing 3 with 5
							// stores 6 and returns -1, which keeps 3 ahead of 5.
							switch (suffix) {
								case FLOW_LOG_SUFFIX:
									flowFileIndex = fileNumber2 + 1;
									break;
								case VOD_LOG_SUFFIX:
									vodFileIndex = fileNumber2 + 1;
									break;
								case DLOAD_LOG_SUFFIX:
									dloadFileIndex = fileNumber2 + 1;
									break;
								case P2P_LOG_SUFFIX:
									p2pFileIndex = fileNumber2 + 1;
									break;
							}
							return -1;
						} catch (Exception e) {
							e.printStackTrace();
						}
						return 1;
					}
				});
			} else if (files.size() == 1) {
				try {
					// For '7_vodlog.txt' the text before the suffix is '7', giving index 8; a
					// non-numeric prefix leaves the index at its default.
					int index = Integer.valueOf(files.get(0).getName().substring(0, files.get(0).getName().indexOf(suffix))) + 1;
					switch (suffix) {
						case FLOW_LOG_SUFFIX:
							flowFileIndex = index;
							break;
						case VOD_LOG_SUFFIX:
							vodFileIndex = index;
							break;
						case DLOAD_LOG_SUFFIX:
							dloadFileIndex = index;
							break;
						case P2P_LOG_SUFFIX:
							p2pFileIndex = index;
							break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 设置业务日志的文件流
	 */
	private void openWriterFor(String suffix) {
		ArrayList<File> files = null;
		// Maps the suffix to its kind's list so the same steps serve all four kinds.
		switch (suffix) {
			case FLOW_LOG_SUFFIX:
				files = flowLogFiles;
				break;
			case VOD_LOG_SUFFIX:
				files = vodLogFiles;
				break;
			case DLOAD_LOG_SUFFIX:
				files = dloadLogFiles;
				break;
			case P2P_LOG_SUFFIX:
				files = p2pLogFiles;
				break;
		}
		File logFile = null;
		if (!CollectionUtils.isEmpty(files)) {
			// Reuses the newest file unless it is already over LogConstants.maxSizeBytes(), in
			// which case a fresh numbered file is created and registered.
			logFile = files.get(files.size() - 1);
			if (isFileTooLarge(logFile)) {
				logFile = createLogFile(suffix);
			}
		} else {
			logFile = createLogFile(suffix);
		}
		// Opened read-write and positioned at the end, so existing lines are kept and new ones are
		// appended. If the file is missing or not writable, the writer stays null and the next
		// write tries again.
		if (logFile != null && logFile.canWrite()) {
			try {
				switch (suffix) {
					case FLOW_LOG_SUFFIX:
						flowLogWriter = new RandomAccessFile(logFile, "rw");
						flowLogWriter.seek(flowLogWriter.length());
						break;
					case VOD_LOG_SUFFIX:
						vodLogWriter = new RandomAccessFile(logFile, "rw");
						vodLogWriter.seek(vodLogWriter.length());
						break;
					case DLOAD_LOG_SUFFIX:
						dloadLogWriter = new RandomAccessFile(logFile, "rw");
						dloadLogWriter.seek(dloadLogWriter.length());
						break;
					case P2P_LOG_SUFFIX:
						p2pLogWriter = new RandomAccessFile(logFile, "rw");
						p2pLogWriter.seek(p2pLogWriter.length());
						break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public Response2 handle(LogRecord request) {
		// The reply is the same 'OK' response whether the request was null, the payload parsed, or
		// parsing threw; errors are only printed.
		if (request != null) {
			try {
				LogData reportData = LogData.parse(request.payload);
				if (reportData != null) {
					dispatchLog(reportData);
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		byte[] payload = "OK".getBytes();
		// The header carries a type byte and the payload length, which is 2 here.
		MessageHeader header = new MessageHeader((byte) 0x14, payload.length);
		return new Response2(header, payload);
	}

	/**
	 * 日志内容分类
	 */
	private void dispatchLog(LogData reportData) {
		// Routing runs under the lock, so a write never overlaps zipping or deletion. Types '00',
		// '10', '11' and '12' go to the vod file, '20' to dload, '80' to p2p, and any other or
		// empty type to the flow file.
		synchronized (lock) {
			if (!TextUtils.isEmpty(reportData.getType())) {
				switch (reportData.getType()) {
					case "00":
					case "10":
					case "11":
					case "12":
						writeVodLog(reportData);
						break;
					case "20":
						writeDloadLog(reportData);
						break;
					case "80":
						writeP2pLog(reportData);
						break;
					default:
						writeFlowLog(reportData);
						break;
				}
			} else {
				writeFlowLog(reportData);
			}
		}
	}

	/**
	 * Starts a fresh net_diagno.log by deleting any existing one first. It returns null when
	 * logDir is unset or the file cannot be created.
	 */
	private File createDiagnoFile() {
		String dir = getDiagnoDir();
		if (TextUtils.isEmpty(dir)) {
			return null;
		}
		File diagnoFile = null;
		diagnoFile = new File(dir + File.separator + NET_DIAGNO_FILE_NAME);
		if (diagnoFile.exists()) {
			diagnoFile.delete();
		}
		try {
			diagnoFile.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
			diagnoFile = null;
		}
		return diagnoFile;
	}

	private File createLogFile(String suffix) {
		String dir = getLogFileDir();
		if (TextUtils.isEmpty(dir)) {
			return null;
		}
		File logFile = null;
		// The post-increment hands out the current number and advances it. For example,
		// flowFileIndex 5 yields '5_flowlog.txt' and leaves 6 for the next file.
		int index = 1;
		switch (suffix) {
			case FLOW_LOG_SUFFIX:
				index = flowFileIndex++;
				break;
			case VOD_LOG_SUFFIX:
				index = vodFileIndex++;
				break;
			case DLOAD_LOG_SUFFIX:
				index = dloadFileIndex++;
				break;
			case P2P_LOG_SUFFIX:
				index = p2pFileIndex++;
				break;
		}
		switch (suffix) {
			case FLOW_LOG_SUFFIX:
				logFile = new File(dir + "/" + index + suffix);
				break;
			case VOD_LOG_SUFFIX:
				logFile = new File(dir + "/" + index + suffix);
				break;
			case DLOAD_LOG_SUFFIX:
				logFile = new File(dir + "/" + index + suffix);
				break;
			case P2P_LOG_SUFFIX:
				logFile = new File(dir + "/" + index + suffix);
				break;
		}
		// A leftover file with the same number is discarded so the new file starts empty.
		if (logFile.exists()) {
			logFile.delete();
		}
		try {
			logFile.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
			logFile = null;
		}
		// Only files that were actually created are registered, and registering may delete the
		// oldest file of that kind.
		if (logFile != null) {
			registerLogFile(logFile, suffix);
		}
		return logFile;
	}

	@WithTryCatchRuntime
	private File createNewZipFile() {
		// Zips go under '<logDir>/zip/', which deleteReportLogFile does not remove.
		String dir = getZipDir();
		File zipFile = null;
		if (!TextUtils.isEmpty(dir)) {
			File filedir = new File(dir);
			if (filedir.exists()) {
				if (!filedir.isDirectory()) {
					filedir.delete();
					filedir.mkdirs();
				}
			} else {
				filedir.mkdirs();
			}
		}
		int currentTry = 0;
		int maxTry = 5;
		// Each name is the timestamp to the second, then a random number from 0 to 999 plus the
		// try count, then '.zip'. Up to five names are tried, and null is returned if every one of
		// them already exists.
		while (currentTry < maxTry) {
			long curTime = System.currentTimeMillis();
			String curTimeStr = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-").format(new Date(curTime)) +
					(String.valueOf((int) (Math.random() * 1000 + currentTry))) + ".zip";
			zipFile = new File(dir + "/" + curTimeStr);
			if (!zipFile.exists()) {
				break;
			}
			zipFile = null;
			currentTry++;
		}
		return zipFile;
	}


	private String getZipDir() {
		String dir = LogConstants.logDir;
		dir = !TextUtils.isEmpty(dir) ? dir + "/zip/" : null;
		return dir;
	}

	/**
	 * Does the same append opening as openWriterFor, but for a file already chosen. It returns
	 * null when the file is null, unwritable or cannot be opened, and the write methods check for
	 * that before writing.
	 */
	private RandomAccessFile openLogWriter(File logFile) {
		RandomAccessFile writer = null;
		if (logFile != null && logFile.canWrite()) {
			try {
				writer = new RandomAccessFile(logFile, "rw");
				writer.seek(writer.length());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return writer;
	}

	/**
	 * 注册业务日志文件，按规则保存最近的2个日志文件
	 */
	private void registerLogFile(File logFile, String suffix) {
		ArrayList<File> files = null;
		switch (suffix) {
			case FLOW_LOG_SUFFIX:
				flowLogFiles.add(logFile);
				files = flowLogFiles;
				break;
			case VOD_LOG_SUFFIX:
				vodLogFiles.add(logFile);
				files = vodLogFiles;
				break;
			case DLOAD_LOG_SUFFIX:
				dloadLogFiles.add(logFile);
				files = dloadLogFiles;
				break;
			case P2P_LOG_SUFFIX:
				p2pLogFiles.add(logFile);
				files = p2pLogFiles;
				break;
		}
		// Keeps only the two newest files of a kind. With files 3 and 4 listed, adding 5 removes 3
		// from the front of the list and deletes it from disk.
		while (!files.isEmpty() && files.size() > 2) {
			File oldFile = files.remove(0);
			if (oldFile != null) {
				Logger2.logDebug(TAG, "remove old file, old file = " + oldFile.getName());
				oldFile.delete();
			}
		}
	}

	/**
	 * A null file counts as too large, so openWriterFor creates a new one.
	 */
	private boolean isFileTooLarge(File logFile) {
		if (logFile == null) {
			return true;
		}
		return logFile.length() > LogConstants.maxSizeBytes();
	}

	/**
	 * Measured on the open writer; a null writer or a failed length read counts as full, which
	 * triggers a rollover.
	 */
	private boolean isFileFull(RandomAccessFile writer) {
		if (writer != null) {
			try {
				return (writer.length() > LogConstants.maxSizeBytes());
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
		return true;
	}

	/**
	 * 获取当前最新可用的zip日志文件
	 */
	public File zipLogFiles() {
		// Returns null when no unused zip name was found. Otherwise it returns the zip file even
		// if packing failed partway, since exceptions are only printed.
		File zipFile = createNewZipFile();
		if (zipFile != null) {
			ZipOutputStream zos = null;
			InputStream is = null;
			BufferedInputStream bis = null;
			try {
				zos = new ZipOutputStream(new FileOutputStream(zipFile));
				String desc = zipFile.getName();
				zos.setComment(desc);
				zos.setLevel(4);
				// Every writer is closed under the lock first, so the files on disk are complete
				// and no write lands while they are read. The lock is held until packing ends, so
				// incoming logs wait.
				synchronized (lock) {
					if (flowLogWriter != null) {
						flowLogWriter.close();
						flowLogWriter = null;
					}
					if (vodLogWriter != null) {
						vodLogWriter.close();
						vodLogWriter = null;
					}
					if (dloadLogWriter != null) {
						dloadLogWriter.close();
						dloadLogWriter = null;
					}
					if (p2pLogWriter != null) {
						p2pLogWriter.close();
						p2pLogWriter = null;
					}

					if (diagnoLogWriter != null) {
						diagnoLogWriter.close();
						diagnoLogWriter = null;
					}

					//只打包每类最近的2个日志文件
					for (int i = flowLogFiles.size() - 1; i >= 0; i--) {
						// The break stops after the last two indices: with five files, i runs 4
						// and 3, and i = 2 fails the check.
						if (i < flowLogFiles.size() - 2) {
							break;
						}
						File curLogFile = flowLogFiles.get(i);
						// Null, empty and nameless files are skipped, so a file with no lines gets
						// no entry.
						if (curLogFile == null || curLogFile.length() == 0
								|| TextUtils.isEmpty(curLogFile.getName())) {
							continue;
						}
						// The writer field is reused here as a scratch handle; xorFileContent
						// closes it, so after the loop it no longer holds an append writer.
						flowLogWriter = new RandomAccessFile(curLogFile, "rw");
						// This undoes the per-line encoding, so the entry is packed as plain text,
						// decoded in the log file itself and encoded again once it is packed.
						xorFileContent(flowLogWriter, XOR_KEY);
						is = new FileInputStream(curLogFile);
						bis = new BufferedInputStream(is);
						byte[] buf = new byte[1024];
						int readLen = -1;
						// Each entry path is prefixed with the zip name, so the archive unpacks
						// into a folder of that name.
						zos.putNextEntry(new ZipEntry(zipFile.getName() + File.separator + curLogFile.getName()));
						while ((readLen = bis.read(buf)) != -1) {
							zos.write(buf, 0, readLen);
						}
						bis.close();
						// A second pass with the same key re-encodes the file, since XOR with one
						// key applied twice gives back the original bytes.
						flowLogWriter = new RandomAccessFile(curLogFile, "rw");
						xorFileContent(flowLogWriter, XOR_KEY);
					}
					for (int i = vodLogFiles.size() - 1; i >= 0; i--) {
						if (i < vodLogFiles.size() - 2) {
							break;
						}
						File curLogFile = vodLogFiles.get(i);
						if (curLogFile == null || curLogFile.length() == 0
								|| TextUtils.isEmpty(curLogFile.getName())) {
							continue;
						}
						vodLogWriter = new RandomAccessFile(curLogFile, "rw");
						xorFileContent(vodLogWriter, XOR_KEY);
						is = new FileInputStream(curLogFile);
						bis = new BufferedInputStream(is);
						byte[] buf = new byte[1024];
						int readLen = -1;
						zos.putNextEntry(new ZipEntry(zipFile.getName() + File.separator + curLogFile.getName()));
						while ((readLen = bis.read(buf)) != -1) {
							zos.write(buf, 0, readLen);
						}
						bis.close();
						vodLogWriter = new RandomAccessFile(curLogFile, "rw");
						xorFileContent(vodLogWriter, XOR_KEY);
					}
					// Download and p2p files are packed without the decoding pass, so their
					// entries keep the encoded bytes.
					for (int i = dloadLogFiles.size() - 1; i >= 0; i--) {
						if (i < dloadLogFiles.size() - 2) {
							break;
						}
						File curLogFile = dloadLogFiles.get(i);
						if (curLogFile == null || curLogFile.length() == 0
								|| TextUtils.isEmpty(curLogFile.getName())) {
							continue;
						}
						is = new FileInputStream(curLogFile);
						bis = new BufferedInputStream(is);
						byte[] buf = new byte[1024];
						int readLen = -1;
						zos.putNextEntry(new ZipEntry(zipFile.getName() + File.separator + curLogFile.getName()));
						while ((readLen = bis.read(buf)) != -1) {
							zos.write(buf, 0, readLen);
						}
						bis.close();
					}
					for (int i = p2pLogFiles.size() - 1; i >= 0; i--) {
						if (i < p2pLogFiles.size() - 2) {
							break;
						}
						File curLogFile = p2pLogFiles.get(i);
						if (curLogFile == null || curLogFile.length() == 0
								|| TextUtils.isEmpty(curLogFile.getName())) {
							continue;
						}
						is = new FileInputStream(curLogFile);
						bis = new BufferedInputStream(is);
						byte[] buf = new byte[1024];
						int readLen = -1;
						zos.putNextEntry(new ZipEntry(zipFile.getName() + File.separator + curLogFile.getName()));
						while ((readLen = bis.read(buf)) != -1) {
							zos.write(buf, 0, readLen);
						}
						bis.close();
					}


					// The diagnosis file is added only when the session's loginSource is 1 and
					// openDiagnoWriter has produced a file in this process; it is packed without
					// any XOR step.
					SessionData data = SessionData.getInstance();
					if (data.loginSource == 1 && null != diagnoLogFile && !TextUtils.isEmpty(diagnoLogFile.getName())) {
						is = new FileInputStream(diagnoLogFile);
						bis = new BufferedInputStream(is);
						byte[] buf = new byte[1024];
						int readLen = -1;
						zos.putNextEntry(new ZipEntry(zipFile.getName() + File.separator + diagnoLogFile.getName()));
						while ((readLen = bis.read(buf)) != -1) {
							zos.write(buf, 0, readLen);
						}
						bis.close();
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (zos != null) {
					try {
						zos.close();
					} catch (IOException ex) {
						ex.printStackTrace();
					}
				}
				if (is != null) {
					try {
						is.close();
					} catch (IOException ex) {
						ex.printStackTrace();
					}
				}
				if (bis != null) {
					try {
						bis.close();
					} catch (IOException ex) {
						ex.printStackTrace();
					}
				}
				// After zipping, every writer is null, so the next write of each kind reopens that
				// kind's newest file through openWriterFor.
				synchronized (lock) {
					StreamUtils.closeQuietly(flowLogWriter);
					flowLogWriter = null;
					StreamUtils.closeQuietly(vodLogWriter);
					vodLogWriter = null;
				}
			}
		}
		return zipFile;
	}

	/**
	 * 给文件的内容简单xor加密处理
	 */
	private void xorFileContent(RandomAccessFile aFile, int key) {
		// Transforms the file in place from its current pointer to the end. Each chunk of up to
		// 2048 bytes is read, XORed, and written back over itself by seeking back readLen bytes.
		// The file is then closed, so callers pass a fresh handle each time.
		try {
			byte[] buf = new byte[2048];
			int readLen = -1;
			while ((readLen = aFile.read(buf)) != -1) {
				for (int i = 0; i < readLen; i++) {
					buf[i] = (byte) (buf[i] ^ key);
				}
				aFile.seek(aFile.getFilePointer() - readLen);
				aFile.write(buf, 0, readLen);
			}
			aFile.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 写入流量统计类型日志
	 */
	private void writeFlowLog(LogData reportData) {
		// A null writer is reopened lazily; if that fails, the record is dropped.
		if (flowLogWriter == null) {
			openWriterFor(FLOW_LOG_SUFFIX);
			if (flowLogWriter == null) {
				return;
			}
		}
		try {
			// Because of the post-increment, the size check runs when the count before this write
			// exceeds retryInterval(). With an interval of 10, writes 1 to 11 skip it, write 12
			// checks, and the count restarts at 0. A file can grow past the limit between checks.
			if (flowWriteCount++ > LogConstants.retryInterval()) {
				if (isFileFull(flowLogWriter)) {
					Logger2.logDebug(TAG, "log file full");
					flowLogWriter.close();
					// Rolling over creates the next numbered file, which may delete the oldest
					// file of the kind, and opens it for appending. If that fails, the writer is
					// null and this record is not written.
					flowLogWriter = openLogWriter(createLogFile(FLOW_LOG_SUFFIX));
				}
				flowWriteCount = 0;
			}
			if (flowLogWriter != null) {
				// Each record becomes one CRLF-terminated line in the platform default charset,
				// XORed byte by byte before writing.
				byte[] context = (reportData.toString() + "\r\n").getBytes();
				flowLogWriter.write(entryptLog(context, XOR_KEY));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@WithTryCatchRuntime
	private byte[] entryptLog(byte[] content, int xor_key) {
		// Changes the passed array in place and returns that same array; applying it again with
		// the same key restores the input.
		for (int i = 0; i < content.length; i++) {
			content[i] = (byte) (content[i] ^ xor_key);
		}
		return content;
	}

	/**
	 * 写入点播类型的日志
	 */
	private void writeVodLog(LogData reportData) {
		// Same lazy reopen, periodic size check, rollover and encoding as writeFlowLog, applied to
		// the vod file.
		if (vodLogWriter == null) {
			openWriterFor(VOD_LOG_SUFFIX);
			if (vodLogWriter == null) {
				return;
			}
		}
		try {
			if (vodWriteCount++ > LogConstants.retryInterval()) {
				if (isFileFull(vodLogWriter)) {
					Logger2.logDebug(TAG, "log file full");
					vodLogWriter.close();
					vodLogWriter = openLogWriter(createLogFile(VOD_LOG_SUFFIX));
				}
				vodWriteCount = 0;
			}
			if (vodLogWriter != null) {
				byte[] context = (reportData.toString() + "\r\n").getBytes();
				vodLogWriter.write(entryptLog(context, XOR_KEY));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 写入下载相关类型的日志
	 */
	private void writeDloadLog(LogData reportData) {
		// Same steps as writeFlowLog, applied to the download file, without the debug message on
		// rollover.
		if (dloadLogWriter == null) {
			openWriterFor(DLOAD_LOG_SUFFIX);
			if (dloadLogWriter == null) {
				return;
			}
		}
		try {
			if (dloadWriteCount++ > LogConstants.retryInterval()) {
				if (isFileFull(dloadLogWriter)) {
					dloadLogWriter.close();
					dloadLogWriter = openLogWriter(createLogFile(DLOAD_LOG_SUFFIX));
				}
				dloadWriteCount = 0;
			}
			if (dloadLogWriter != null) {
				byte[] context = (reportData.toString() + "\r\n").getBytes();
				dloadLogWriter.write(entryptLog(context, XOR_KEY));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 写入p2p相关的日志
	 */
	private void writeP2pLog(LogData reportData) {
		// Same steps as writeFlowLog, applied to the p2p file.
		if (p2pLogWriter == null) {
			openWriterFor(P2P_LOG_SUFFIX);
			if (p2pLogWriter == null) {
				return;
			}
		}
		try {
			if (p2pWriteCount++ > LogConstants.retryInterval()) {
				if (isFileFull(p2pLogWriter)) {
					p2pLogWriter.close();
					p2pLogWriter = openLogWriter(createLogFile(P2P_LOG_SUFFIX));
				}
				p2pWriteCount = 0;
			}
			if (p2pLogWriter != null) {
				byte[] context = (reportData.toString() + "\r\n").getBytes();
				p2pLogWriter.write(entryptLog(context, XOR_KEY));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	private void openDiagnoWriter() {
		// Closes any previous diagnosis writer and starts a new empty file, so each report
		// replaces the earlier one instead of adding to it.
		StreamUtils.closeQuietly(diagnoLogWriter);
		diagnoLogFile = createDiagnoFile();
		diagnoLogWriter = null;
		if (diagnoLogFile != null && diagnoLogFile.canWrite()) {
			try {
				diagnoLogWriter = new RandomAccessFile(diagnoLogFile, "rw");
				diagnoLogWriter.seek(diagnoLogWriter.length());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void writeNetDiagnoReport() {
		// The report is built before the lock is taken, so slow DNS, ping and trace probes don't
		// block log writes; an empty report is not written.
		String diagnoData = buildNetDiagnoReport();
		if (TextUtils.isEmpty(diagnoData)) {
			return;
		}
		synchronized (lock) {
			openDiagnoWriter();
			if (diagnoLogWriter == null) {
				return;
			}
			try {
				// The counter carries over from one report to the next, even though each report
				// gets a fresh file.
				if (diagnoWriteCount++ > LogConstants.retryInterval()) {
					if (isFileFull(diagnoLogWriter)) {
						diagnoLogWriter.close();
						diagnoLogWriter = openLogWriter(createDiagnoFile());
					}
					diagnoWriteCount = 0;
				}
				if (diagnoLogWriter != null) {
					// The report is written as plain bytes, with no XOR step, unlike the business
					// logs.
					diagnoLogWriter.write(diagnoData.getBytes());
					diagnoLogWriter.writeBytes("\r\n");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private String buildNetDiagnoReport() {
		// The buffer is final so the anonymous ping and trace listeners can capture it, and it is
		// a StringBuffer because those listeners append to it from their callbacks.
		final StringBuffer report = new StringBuffer();
		Context context = AppContext.getAppContext();
		report.append("设备信息:------").append("\r\n");
		report.append("[").append("设备型号--").append(DeviceInfo.getModel()).append("\r\n")
				.append("CPU型号--").append(DeviceInfo.getCpuModel()).append("\r\n")
				.append("内存--").append(DeviceInfo.getMemory()).append("\r\n")
				.append("存储空间--").append(DeviceInfo.getStorage()).append("\r\n")
				.append("设备类型--").append("android").append("\r\n")
				.append("客户端版本--").append(DeviceInfo.getClientVersion()).append("\r\n")
				.append("手机系统版本--").append(DeviceInfo.getOsVersion()).append("\r\n")
				.append("芯片厂商类型--").append(DeviceInfo.getChipVendor()).append("\r\n")
				.append("]").append("\r\n");
		report.append("用户信息:------").append("\r\n");
		report.append("[").append("Uuid--").append(DeviceInfo.getUuid()).append("\r\n");
		report.append("]").append("\r\n");
		report.append("网络诊断开始:------").append("\r\n").append("[").append("本地网络信息--").append("\r\n")
				.append("网络连接状态--").append(NetworkUtils.isNetworkAvailable(context)).append("\r\n")
				.append("网络类型--").append(NetworkUtils.getNetworkType(context)).append("\r\n")
				.append("本地IP--").append(NetworkUtils.getLocalIp(context)).append("\r\n")
				.append("本地DNS--").append(NetworkUtils.getSystemProperty("dns1") + ","
				+ NetworkUtils.getSystemProperty("dns2")).append("\r\n")
				.append("Wifi网关--").append(NetworkUtils.getWifiGateway(context)).append("\r\n");

		String[] hosts = LogConstants.HOSTS;
		// With no hosts configured, only a note is appended and the closing bracket at the end is
		// not added.
		if (hosts == null || hosts.length == 0) {
			report.append("无法获得当前域名！").toString();
		} else {
			for (String host : hosts) {
				if (!TextUtils.isEmpty(host)) {

					Map<String, Object> resolvedHost = NetworkUtils.resolveHost(host);
					// Resolution results come back in a map keyed by name and are cast to their
					// expected types here.
					boolean isSuccess = (Boolean) resolvedHost.get("parseDomainOk");
					List<String> ipList = (List<String>) resolvedHost.get("domainIpList");
					long parseTime = (long) resolvedHost.get("useTime");
					InetAddress[] in_a =
							(InetAddress[]) resolvedHost.get("inetAddressList");

					report.append("诊断域名--");
					report.append("\r\n");
					report.append(host);
					report.append("...");
					report.append("\r\n");
					report.append("域名对应IP--");
					report.append(NetworkUtils.joinList(ipList));
					report.append("\r\n");
					report.append("域名解析时间--");
					report.append(parseTime + "ms");
					report.append("\r\n");

					report.append("TCP连接测试--");
					report.append("\r\n");
					boolean isConnected = NetworkUtils.isNetworkAvailable(context);
					// Without a connection the loop ends at the current host, so the remaining
					// hosts get no section.
					if (!isConnected) {
						report.append("当前主机未联网,请检查网络！");
						break;
					}
					PingHelper ph = PingHelper.create();
					ph.addresses = in_a;
					ph.ipList = ipList;
					ph.setListener(new PingHelper.Listener() {
						@Override
						public void onOutput(String txt) {
							report.append(txt);
						}

						@Override
						public void onLineEnd(String txt) {
							report.append("\r\n");
						}
					});
					// The TCP check uses the resolved addresses and IP list. PingTask then runs
					// only when both that check and name resolution succeeded.
					boolean isTcpOk = ph.ping();
					report.append("ping测试--");
					report.append("\r\n");
					if (isTcpOk && isSuccess) {
						PingTask task = new PingTask(new PingTask.Listener() {
							@Override
							public void onOutput(String txt) {
								report.append(txt).append("\r\n");
							}
						}, 4);
						task.execute(host, false);
					}
					report.append("TraceRoute诊断--");
					report.append("\r\n");
					// The trace helper is a shared instance whose listener is replaced for each
					// host, so its output goes into this report.
					TraceRouteHelper traceHelper = TraceRouteHelper.getInstance();
					traceHelper.setListener(new TraceRouteHelper.Listener() {
						@Override
						public void onOutput(String txt) {
							report.append(txt);
						}

						@Override
						public void onEnd() {
							report.append("\r\n");
						}
					});
					traceHelper.trace(host);
				}
			}
			report.append("网络诊断结束]");
		}
		return report.toString();
	}

}
