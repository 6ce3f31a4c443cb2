package app.ui;

import com.galtaza.data.network.dto.strapi.CommentAttributes;
import com.galtaza.data.network.dto.strapi.PostCommentRequest;
import com.galtaza.data.network.dto.strapi.StrapiSingleItemResponse;

public interface CommentApi {
   /**
    * The result arrives through the continuation; populate goes as a query parameter alongside the
    * JSON body.
    */
   @HttpPost("/articles/post_comment_to_strapi")
   Object postComment(@JsonBody PostCommentRequest request, @QueryParam("populate") String populate, Continuation<? super StrapiSingleItemResponse<CommentAttributes>> continuation);
}
