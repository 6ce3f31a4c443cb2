/*
 * Declares a Retrofit call that posts a change-email request body to /auth/change_email_and_resend
 * with the verification token sent as a header, written as a Kotlin suspend function.
 */
package app.ui;

import com.galtaza.data.network.dto.strapi.ChangeEmailRequest;

import kotlin.coroutines.Continuation;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface AuthService {
    @POST("/auth/change_email_and_resend")
    Object changeEmail(@Header("X-Verification-Token") String verificationToken, @Body ChangeEmailRequest request, Continuation<? super Response<Object>> continuation);
}
