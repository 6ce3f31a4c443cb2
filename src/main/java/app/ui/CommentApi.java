package app.ui;

import com.galtaza.data.network.dto.ArticleNetwork;
import com.galtaza.data.network.dto.strapi.CommentAttributes;
import com.galtaza.data.network.dto.strapi.PostCommentRequest;
import com.galtaza.data.network.dto.strapi.StrapiListResponse;
import com.galtaza.data.network.dto.strapi.StrapiSingleItemResponse;

import kotlin.coroutines.Continuation;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CommentApi {
   /**
    * The result arrives through the continuation; populate goes as a query parameter alongside the
    * JSON body.
    */
   @POST("/articles/post_comment_to_strapi")
   Object postComment(@Body PostCommentRequest request, @Query("populate") String populate, Continuation<? super StrapiSingleItemResponse<CommentAttributes>> continuation);

   /** The comments of an article, oldest first, with their commenters. */
   @GET("/comments")
   Object listComments(@Query("article_id") int articleId, @Query("populate") String populate, Continuation<? super StrapiListResponse<CommentAttributes>> continuation);

   /** The article in another language: the reader's translation of an article not in the user's. */
   @GET("/articles/{uuid}")
   Object getArticle(@Path("uuid") String uuid, @Query("locale") String locale, @Query("populate") String populate, Continuation<? super ArticleNetwork> continuation);
}
