/*
 * Paging figures for a list response: page, page size, page count and total.
 */
package com.galtaza.data.network.dto.strapi

data class StrapiPagination(
    val page: Int,
    val pageSize: Int,
    val pageCount: Int,
    val total: Int
)
