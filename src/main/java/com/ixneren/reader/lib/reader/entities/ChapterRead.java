/*
 * Holds one chapter's metadata as a Java-serializable record: ids, name, word and image counts,
 * two timestamp forms, an ordering value, price and coin fields, flags and neighbour-chapter ids.
 * Every field is public and also reachable through plain getters and setters. The constructor is
 * the only logic. ReadChapter extends this class and copies a subset of these fields through its
 * Parcel code, so renaming an accessor affects that path too.
 */
package com.ixneren.reader.lib.reader.entities;

import java.io.Serializable;

public class ChapterRead implements Serializable{
	/**
	 * Java serialization checks this value, so changing it makes previously serialized instances
	 * unreadable.
	 */
	public static final long serialVersionUID = 5222930732047557519L;
	public ChapterRead(){
		// Sets the ordering value to zero explicitly, which matches the default for a double
		// field.
		orderValue=0.;
	}
	public String chapterId;
	public String bookId;
	public String chapterName; // 章节名称
	public boolean guard_flag;
	public boolean user_guard_flag;
	public int wordCount; // 章节字数
	public int imageCount; // 章节图片数
	/**
	 * The string and long timestamps are set independently; nothing here derives one from the
	 * other.
	 */
	public String timeStamp_local; // 本地时间戳
	public long timeStamp_value;
	/**
	 * A double rather than an int, so a chapter can be ordered between two others, for example 2.5
	 * between 2.0 and 3.0.
	 */
	public double orderValue; // 顺序值
	public String htmlUrl;
	public String attchmentnames;
	public int subscript_flag;
	public int user_subscript_flag;
	public int chapter_coins; // 当章价格
	public int promot_chapter_coins; // 当章限时免费价格
	public int localRead;
	public long price;
	public int localUpdate;

	/**
	 * The neighbour ids are longs while chapterId is a String; no conversion between them happens
	 * in this class.
	 */
	public long preId;   //前一章id
	public long nextId;  //后一章id
	public long publishTime; //发表时间

	public boolean isShielded; //是否屏蔽

	public String getAttchmentnames() {
		return attchmentnames;
	}
	public String getBookId(){
		return bookId;
	}
	public String getChapterId() {
		return chapterId;
	}
	public String getChapterName() {
		return chapterName;
	}
	public int getChapter_coins() {
		return chapter_coins;
	}
	public String getHtmlUrl() {
		return htmlUrl;
	}
	public int getImageCount() {
		return imageCount;
	}
	public int getLocalRead() {
		return localRead;
	}

	public int getLocalUpdate() {
		return localUpdate;
	}

	public long getNextId() {
		return nextId;
	}

	public double getOrderValue() {
		return orderValue;
	}

	public long getPreId() {
		return preId;
	}

	public long getPrice() {
		return price;
	}

	public int getPromot_chapter_coins() {
		return promot_chapter_coins;
	}

	public long getPublishTime() {
		return publishTime;
	}

	public int getSubscript_flag() {
		return subscript_flag;
	}

	public long getTimeStamp_value() {
		return timeStamp_value;
	}
	/**
	 * The accessor name drops the underscore of the field, and ReadChapter's Parcel code calls it
	 * by this name.
	 */
	public String getTimeStamplocal(){
		return timeStamp_local;
	}

	public int getUser_subscript_flag() {
		return user_subscript_flag;
	}

	public int getWordCount() {
		return wordCount;
	}

	public boolean isGuard_flag() {
		return guard_flag;
	}

	/**
	 * The getter shares its name with the field; the matching setter assigns without this because
	 * its parameter is named shielded.
	 */
	public boolean isShielded() {
		return isShielded;
	}

	public boolean isUser_guard_flag() {
		return user_guard_flag;
	}

	public void setAttchmentnames(String attchmentnames) {
		this.attchmentnames = attchmentnames;
	}

	public void setBookId(String bookId) {
		this.bookId = bookId;
	}

	public void setChapterId(String chapterId) {
		this.chapterId = chapterId;
	}

	public void setChapterName(String chapterName) {
		this.chapterName = chapterName;
	}

	public void setChapter_coins(int chapter_coins) {
		this.chapter_coins = chapter_coins;
	}

	public void setGuard_flag(boolean guard_flag) {
		this.guard_flag = guard_flag;
	}

	public void setHtmlUrl(String htmlUrl) {
		this.htmlUrl = htmlUrl;
	}

	public void setImageCount(int imageCount) {
		this.imageCount = imageCount;
	}

	public void setLocalRead(int localRead) {
		this.localRead = localRead;
	}

	public void setLocalUpdate(int localUpdate) {
		this.localUpdate = localUpdate;
	}

	public void setNextId(long nextId) {
		this.nextId = nextId;
	}

	/**
	 * ReadChapter writes and reads this value as a double through the Parcel.
	 */
	public void setOrderValue(double orderValue) {
		this.orderValue = orderValue;
	}

	public void setPreId(long preId) {
		this.preId = preId;
	}

	public void setPrice(long price) {
		this.price = price;
	}

	public void setPromot_chapter_coins(int promot_chapter_coins) {
		this.promot_chapter_coins = promot_chapter_coins;
	}

	public void setPublishTime(long publishTime) {
		this.publishTime = publishTime;
	}

	public void setShielded(boolean shielded) {
		isShielded = shielded;
	}

	public void setSubscript_flag(int subscript_flag) {
		this.subscript_flag = subscript_flag;
	}

	public void setTimeStamp_value(long timeStamp_value) {
		this.timeStamp_value = timeStamp_value;
	}

	public void setTimeStamplocal(String timeStamp_local) {
		this.timeStamp_local = timeStamp_local;
	}

	public void setUser_guard_flag(boolean user_guard_flag) {
		this.user_guard_flag = user_guard_flag;
	}

	public void setUser_subscript_flag(int user_subscript_flag) {
		this.user_subscript_flag = user_subscript_flag;
	}

	public void setWordCount(int wordCount) {
		this.wordCount = wordCount;
	}
}
