/*
 * Holds one block of paging metadata as plain mutable fields, with a getter and setter for each;
 * the class comment shows the expected key layout. Nothing here computes or checks anything, so
 * totals, page numbers and offsets stay as text until a caller converts them and handles null or
 * non-numeric values.
 */
package com.taltalio.inquiry.bean;

/**
 *"pageParam": {
 *       "total": "46",
 *       "isHasNextPage": "Y",
 *       "order": "",
 *       "orderBy": "",
 *       "pageNo": "0",
 *       "rows": "3",
 *       "size": "3",
 *       "start": "0"
 *     }
 */
public class PageParamEntity {

    /**
     * total : 46
     * isHasNextPage : Y
     * order :
     * orderBy :
     * pageNo : 0
     * rows : 3
     * size : 3
     * start : 0
     */

    private String total;
    /**
     * Kept as text rather than a boolean; the sample shows "Y", and no method here maps it to true
     * or false.
     */
    private String isHasNextPage;
    /**
     * order and orderBy are typed Object, so whatever value was set comes back unchanged, and
     * callers must check its type before using it.
     */
    private Object order;
    private Object orderBy;
    private String pageNo;
    private String rows;
    private String size;
    private String start;

    public String getTotal() {
        return total;
    }

    public String getIsHasNextPage() {
        return isHasNextPage;
    }

    public Object getOrder() {
        return order;
    }

    public Object getOrderBy() {
        return orderBy;
    }

    public String getPageNo() {
        return pageNo;
    }

    public String getRows() {
        return rows;
    }

    public String getSize() {
        return size;
    }

    public String getStart() {
        return start;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setIsHasNextPage(String isHasNextPage) {
        this.isHasNextPage = isHasNextPage;
    }

    public void setOrder(Object order) {
        this.order = order;
    }

    public void setOrderBy(Object orderBy) {
        this.orderBy = orderBy;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public void setRows(String rows) {
        this.rows = rows;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setStart(String start) {
        this.start = start;
    }
}
