/*
 * Holds the string fields of one feed item. Parsers fill it through setters and screens read it
 * back through getters. It does no parsing, checking or copying, so any field never set reads as
 * null. VideoList sets only title, thumb and videoUrl, and the library code sets newsID, title and
 * thumbnail.
 */
package com.seltelor.krobkruakao;

public class FeedObject {
	/**
	 * These two fields are public, so callers can read or write them directly. chName has a setter
	 * but no getter, so reading it goes through the field.
	 */
	public String title, chName;
	/**
	 * All of these start as null. Callers that call string methods on a value, such as endsWith on
	 * getThumb, rely on the value having been set, and XMLfunctions.getValue gives "" rather than
	 * null for a missing tag.
	 */
	private String date, img450, thumbnail, content, link, link2, videoUrl, link_image, desc, newsID, cateID, url, name, thumbnail200, thumb, detail, duration, preroll;
	/**
	 * There is a setter for uID but no getter, so code outside the class cannot read it back.
	 */
	private String uID;

	/**
	 * Returns the public field, so a direct write to title is also seen here.
	 */
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getImg450() {
		return img450;
	}

	public void setImg450(String img450) {
		this.img450 = img450;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getLink2() {
		return link2;
	}

	public void setLink2(String link2) {
		this.link2 = link2;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public String getLink_image() {
		return link_image;
	}

	public void setLink_image(String link_image) {
		this.link_image = link_image;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getNewsID() {
		return newsID;
	}

	public void setNewsID(String newsID) {
		this.newsID = newsID;
	}

	public String getCateID() {
		return cateID;
	}

	public void setCateID(String cateID) {
		this.cateID = cateID;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getThumbnail200() {
		return thumbnail200;
	}

	public void setThumbnail200(String thumbnail200) {
		this.thumbnail200 = thumbnail200;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public String getPreroll() {
		return preroll;
	}

	public void setPreroll(String preroll) {
		this.preroll = preroll;
	}

	/**
	 * Pairs with the public chName field, which has no getter.
	 */
	public void setChName(String chName) {
		this.chName = chName;
	}

	/**
	 * The setter is spelled setuID, which differs from the getter-style names of the other fields.
	 */
	public void setuID(String uID) {
		this.uID = uID;
	}
}
