package app.ui;

import com.galtaza.data.network.dto.strapi.ChangeEmailRequest;

public interface AuthService {
    /**
     * The verification token goes in the X-Verification-Token header and the request goes in the
     * body.
     */
    @Endpoint("/auth/change_email_and_resend")
    Object changeEmail(@HeaderParam("X-Verification-Token") String verificationToken, @BodyParam ChangeEmailRequest request, Continuation<? super ApiResult<Object>> continuation);
}
