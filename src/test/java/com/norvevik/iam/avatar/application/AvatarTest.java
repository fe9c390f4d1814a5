/*
 * Tests uploading and serving avatars end to end over the REST endpoints. They cover resizing to
 * PNG, linking the upload to the profile, the default avatar of a new user, and the 400, 401 and
 * 404 refusals.
 */
package com.norvevik.iam.avatar.application;

import com.norvevik.IamTest;
import com.norvevik.iam.avatar.domain.model.AvatarType;

import java.awt.image.BufferedImage;
import java.io.*;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.*;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.*;

public class AvatarTest extends IamTest {

    @Autowired
    private AvatarService avatarService;

    @Test
    public void uploadedImagesAreServedAsSquarePngs() throws Exception {
        String session = login("user", "user123");
        for (String format : new String[] {"png", "jpg"}) {
            ByteArrayOutputStream image = new ByteArrayOutputStream();
            // A blank 300 by 200 image is encoded in each format to be uploaded.
            ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), format, image);
            String id = body(call(upload("a." + format, image.toByteArray()), session, 200), "$.id");
            byte[] served = call(get("/iam/avatars/" + id), null, 200).andExpect(content().contentType("image/png"))
                    .andReturn().getResponse().getContentAsByteArray();
            // Whatever the uploaded format, the served image is PNG and 128 pixels wide.
            assertEquals(128, ImageIO.read(new ByteArrayInputStream(served)).getWidth());
            // Each upload replaces the user's avatar, so the profile shows the id just uploaded.
            call(get("/iam/users/profile"), session, 200).andExpect(jsonPath("$.avatar").value(id));
        }
    }

    @Test
    public void defaultsAndRefusals() throws Exception {
        String session = login("user", "user123");
        String defaultId = avatarService.findDefaultAvatarId(AvatarType.USER).getId();
        // A user created with no avatar is given the default USER avatar.
        assertEquals(defaultId, userCommandService.create(demo(), "plain", "plain@demo.test", "pw", null, null).getAvatar());
        call(get("/iam/avatars/" + defaultId), null, 200).andExpect(content().contentType("image/png"));
        // A text file cannot be read as an image, so a signed-in upload gets 400.
        call(upload("a.txt", "text".getBytes()), session, 400);
        // The same upload without a session gets 401.
        call(upload("a.txt", "text".getBytes()), null, 401);
        call(get("/iam/avatars/unknown"), null, 404);
    }

    private static MockHttpServletRequestBuilder upload(String name, byte[] content) {
        // The part is named "file" and the type is USER, matching the controller's request
        // parameters.
        return multipart("/iam/avatars").file(new MockMultipartFile("file", name, null, content)).param("type", "USER");
    }
}
