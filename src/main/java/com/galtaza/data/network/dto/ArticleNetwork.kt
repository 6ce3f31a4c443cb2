/*
 * Describes one article as Gson reads it from JSON, mapping snake_case keys to properties through
 * the aliased SerializedName, with StrapiMedia images, sentence-block annotations and male and
 * female standard narration assets.
 */
package com.galtaza.data.network.dto

import com.google.gson.annotations.SerializedName as f24
import com.galtaza.data.network.dto.strapi.StrapiMedia

/**
 * Every parameter defaults to null, so Kotlin emits a no-argument constructor Gson can call, and
 * keys absent from the JSON stay null; author reads from author_name.
 */
data class ArticleNetwork(
    val id: Int? = null,
    @f24("shared_article_uuid")
    val sharedArticleUuid: String? = null,
    @f24("title") val title: String? = null,
    @f24("snippet") val snippet: String? = null,
    @f24("publication_date") val publicationDate: String? = null,
    @f24("content_markdown") val contentMarkdown: String? = null,
    @f24("content_romanized") val contentRomanized: String? = null,
    @f24("content_spoken_guide") val contentSpokenGuide: String? = null,
    @f24("cover_image") val coverImage: StrapiMedia? = null,
    @f24("author_image") val authorImage: StrapiMedia? = null,
    @f24("suggested_ambience") val suggestedAmbience: String? = null,
    @f24("category") val category: String? = null,
    @f24("read_time_minutes") val readTimeMinutes: Int? = null,
    @f24("author_name") val author: String? = null,
    @f24("locale") val locale: String? = null,
    @f24("translation") val translation: String? = null,
    @f24("text_annotations") val textAnnotations: List<SentenceBlockNetwork>? = null,
    @f24("standard_gyeonggi_male") val standardGyeonggiMale: StandardNarrationAssetNetwork? = null,
    @f24("standard_gyeonggi_female") val standardGyeonggiFemale: StandardNarrationAssetNetwork? = null,
)
