/*
 * Plain data holder for paging counters; every Integer field starts null.
 */
package com.obvaria.NeoInstagram.model;

public class Pagination {
    public Integer offset;
    public Integer limit;
    public Integer total;
    public Integer pageIndex;
    public Integer pageCount;
}
