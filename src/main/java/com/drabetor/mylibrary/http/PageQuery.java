/*
 * Holds a page number and a page size as strings, set by the constructor or the setters; the
 * no-argument constructor leaves both null.
 */
package com.drabetor.mylibrary.http;

public class PageQuery {

    private String pageNo;
    private String pageSize;

    public PageQuery() {
    }


    public String getPageNo() {
        return pageNo;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public String toString() {
        // Builds a quoted form such as {pageNo:'1', pageSize:'10'}; a null field prints as null
        // inside the quotes.
        return "{" +
                "pageNo:'" + pageNo + '\'' +
                ", pageSize:'" + pageSize + '\'' +
                '}';
    }

    public PageQuery(String pageNo, String pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }
}
