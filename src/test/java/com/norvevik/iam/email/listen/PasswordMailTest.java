/*
 * Resets a forgotten password with a mailed token and checks the refusals around it. After the
 * reset, the token cannot be used again, and a confirmation mail is sent.
 */
package com.norvevik.iam.email.listen;

import com.norvevik.IamTest;
import com.norvevik.iam.core.domain.model.user.User;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.*;

public class PasswordMailTest extends IamTest {

    @Test
    public void forgottenPasswordIsResetWithTheMailedToken() throws Exception {
        User user = userCommandService.create(demo(), "forgetful", "forgetful@demo.test", "old", null, null);
        call(json(put("/iam/users/password/forgot"), "{\"email\":\"forgetful@demo.test\"}"), null, 200);
        String token = mailedToken("forgetful@demo.test", "Reset your password");
        call(get("/iam/users/password-token").param("passwordToken", token), null, 200);
        String reset = "{\"passwordToken\":\"" + token + "\",\"password\":\"new\"}";
        call(json(put("/iam/users/password/reset"), reset), null, 200);
        mailedToken("forgetful@demo.test", "Your password has been changed");
        login("forgetful", "new");
        // Reusing the same token after a successful reset gives 400, so a password token works
        // only once.
        call(json(put("/iam/users/password/reset"), reset), null, 400);

        // An unknown email still gets 200 but sends no mail, as the unchanged message count shows.
        int mails = MAIL.getReceivedMessages().length;
        call(json(put("/iam/users/password/forgot"), "{\"email\":\"nobody@demo.test\"}"), null, 200);
        assertEquals(mails, MAIL.getReceivedMessages().length);
        userCommandService.disable(user.userId());
        // Once the user is disabled, the forgotten-password request is refused with 403.
        call(json(put("/iam/users/password/forgot"), "{\"email\":\"forgetful@demo.test\"}"), null, 403);
    }
}
