/*
 * Extends ChapterRead with runtime state: attachment display and file names, a preview file path,
 * a load state code, the chapter's TyCharSequence lines and a page mode. It is Parcelable:
 * writeToParcel writes fifteen inherited fields and the Parcel constructor reads them back in the
 * same order, so the two lists must change together. Equality depends only on chapterId.
 */
package com.ixneren.reader.lib.reader.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ReadChapter extends ChapterRead implements Parcelable {
	public final static long serialVersionUID = 1l;

	/**
	 * 附件显示状态
	 */
	public boolean showstatus;
	/**
	 * 附件文件名列表
	 */
	public List<String> attchmentFileNameList = new ArrayList<String>();
	// 预览文件存放路径
	public String previewFilePath = null;
	/**
	 * Load state codes. LoadType starts at -1, which is none of them.
	 */
	public final static int LOADTYPE_FAIL = 0x10020;
	public final static int LOADTYPE_LOADED = 0x10010;
	public final static int LOADTYPE_ING = 0x10030;
	public final static int LOADTYPE_UNLOAD = 0x10040;
	// 章节的加载状态，默认为-1
	public int LoadType = -1;

	/**
	 * putChapterLines refills this same list instance, so references obtained earlier from
	 * getChapterLines see the new lines.
	 */
	public ArrayList<TyCharSequence> lines = new ArrayList<>();

	public PageMode type = PageMode.Page;	//加载方式

	/**
	 * The reads must follow writeToParcel's order and types exactly, because a Parcel is read
	 * sequentially.
	 */
	public ReadChapter(Parcel source) {
		this.setChapterId(source.readString());
		this.setBookId(source.readString());
		this.setChapterName(source.readString());
		this.setWordCount(source.readInt());
		this.setImageCount(source.readInt());
		this.setTimeStamp_value(source.readLong());
		this.setTimeStamplocal(source.readString());
		this.setOrderValue(source.readDouble());
		this.setHtmlUrl(source.readString());
		this.setAttchmentnames(source.readString());
		this.setLocalRead(source.readInt());
		this.setSubscript_flag(source.readInt());
		this.setUser_subscript_flag(source.readInt());
		this.setChapter_coins(source.readInt());
		this.setPromot_chapter_coins(source.readInt());

	}

	public ReadChapter() {
		super();
	}

	public static final Parcelable.Creator<ReadChapter> CREATOR = new Parcelable.Creator<ReadChapter>() {
		public ReadChapter createFromParcel(Parcel source) {
			return new ReadChapter(source);
		}

		public ReadChapter[] newArray(int size) {
			return new ReadChapter[size];
		}

	};

	@Override
	public int describeContents() {
		// Zero means the parcel carries no file descriptors.
		return 0;
	}

	/**
	 * Two chapters are equal when their chapterIds are equal, or when both are null, whatever
	 * their other fields hold.
	 */
	@Override
	public boolean equals(Object o) {

		if (o == this)
			return true;
		if (!(o instanceof ReadChapter))
			return false;

		ReadChapter other = (ReadChapter) o;
		String chapterId = this.getChapterId();
		if (chapterId == null ? other.getChapterId() != null : !chapterId.equals(other.getChapterId())) {
			return false;
		}
		return true;
	}

	public List<String> getAttchmentFileNameList() {
		return attchmentFileNameList;
	}

	public ArrayList<TyCharSequence> getChapterLines() {
		return lines;
	}

	/**
	 * Returns null only when no path is set; the file may still not exist, which
	 * previewFileIsExist checks.
	 */
	public File getPreviewFile() {
		if (previewFilePath == null) {
			return null;
		}
		return new File(previewFilePath);
	}

	public String getPreviewFilePath() {
		return previewFilePath;
	}

	public boolean isShowstatus() {
		return showstatus;
	}

	public boolean previewFileIsExist() {
		if (null == previewFilePath) {
			return false;
		}
		File file = new File(previewFilePath);
		return file.exists();
	}

	/**
	 * Replaces the contents rather than the list reference.
	 */
	public void putChapterLines(ArrayList<TyCharSequence> list) {
		lines.clear();
		lines.addAll(list);
	}

	public void setAttchmentFileNameList(List<String> attchmentFileNameList) {
		this.attchmentFileNameList = attchmentFileNameList;
	}

	public void setPreviewFilePath(String previewFilePath) {
		this.previewFilePath = previewFilePath;
	}

	public void setShowstatus(boolean showstatus) {
		this.showstatus = showstatus;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.getChapterId());
		dest.writeString(this.getBookId());
		dest.writeString(this.getChapterName());
		dest.writeInt(this.getWordCount());
		dest.writeInt(this.getImageCount());
		dest.writeLong(this.getTimeStamp_value());
		dest.writeString(this.getTimeStamplocal());
		dest.writeDouble(this.getOrderValue());
		dest.writeString(this.getHtmlUrl());
		dest.writeString(this.getAttchmentnames());
		dest.writeInt(this.getLocalRead());
		dest.writeInt(this.getSubscript_flag());
		dest.writeInt(this.getUser_subscript_flag());
		dest.writeInt(this.getChapter_coins());
		dest.writeInt(this.getPromot_chapter_coins());
	}
}
