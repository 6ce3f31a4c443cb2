package com.galtaza.data.network.dto.strapi

/*
    A data tree for the list response from a Strapi server
 */
data class StrapiListResponse<T>(
    val data: List<StrapiDataItem<T>>,
    val meta: StrapiMeta?
)
