/*
 * An article record with private fields and one getter and one setter for each; setters store the
 * value as given, with no checks. Id is a long and PublishDate stays text. MainImage, Thumbnail
 * and Columns are typed Object, so a reader must cast them before use.
 */
package com.drarivel.schomemaster.entity;

import java.io.Serializable;

public class SysArticleEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * A long, whereas NewsEntity, which also has Title, Link, ReadCount and TypeName, uses an int
     * Id.
     */
    private long Id;
    private String Link;
    private String Title;
    private String ArticleContent;
    private int Type;
    private int ReadCount;
    private String PublishDate;
    private String Author;
    private int Status;
    /**
     * Typed Object rather than String, unlike MainImage in NewsEntity, so code reading it cannot
     * assume a string without an instanceof check.
     */
    private Object MainImage;
    private Object Thumbnail;
    private String TypeName;
    private Object Columns;

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public String getLink() {
        return Link;
    }

    public void setLink(String link) {
        Link = link;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getArticleContent() {
        return ArticleContent;
    }

    public void setArticleContent(String articleContent) {
        ArticleContent = articleContent;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public int getReadCount() {
        return ReadCount;
    }

    public void setReadCount(int readCount) {
        ReadCount = readCount;
    }

    /**
     * Returns the date as stored text with no parsing or format applied, so comparing two dates
     * means parsing them first.
     */
    public String getPublishDate() {
        return PublishDate;
    }

    public void setPublishDate(String publishDate) {
        PublishDate = publishDate;
    }

    public String getAuthor() {
        return Author;
    }

    public void setAuthor(String author) {
        Author = author;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public Object getMainImage() {
        return MainImage;
    }

    public void setMainImage(Object mainImage) {
        MainImage = mainImage;
    }

    public Object getThumbnail() {
        return Thumbnail;
    }

    public void setThumbnail(Object thumbnail) {
        Thumbnail = thumbnail;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    public Object getColumns() {
        return Columns;
    }

    public void setColumns(Object columns) {
        Columns = columns;
    }
}
