/*
 * A base class for integration tests that boots the whole application against an in-memory H2
 * database. Mail goes to a GreenMail SMTP server started once per test class. Subclasses drive the
 * REST endpoints through MockMvc, or call the services directly. The helpers log in, attach the
 * token header, read JSON fields from responses, and pull tokens out of received mails.
 */
package com.norvevik;

import com.icegreen.greenmail.junit.GreenMailRule;
import com.icegreen.greenmail.util.*;
import com.jayway.jsonpath.JsonPath;
import com.norvevik.iam.core.application.membership.AuthorizedMembershipService;
import com.norvevik.iam.core.application.tenant.*;
import com.norvevik.iam.core.application.user.*;

import java.util.regex.*;

import javax.mail.internet.MimeMessage;

import org.junit.ClassRule;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.*;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/**
 * The whole server on an in-memory database, and an in-process SMTP server.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(properties = {"spring.datasource.url=jdbc:h2:mem:iam", "spring.mail.port=3025", "iam.tenant.sign-up-expiry-hours=0"})
@AutoConfigureMockMvc
public abstract class IamTest {

    // Port 3025 in the properties is GreenMail's standard test SMTP port, so the application's
    // mail reaches this server.
    @ClassRule
    public static final GreenMailRule MAIL = new GreenMailRule(ServerSetupTest.SMTP);

    @Autowired
    protected MockMvc mvc;

    @Autowired
    protected TenantCommandService tenantCommandService;

    @Autowired
    protected TenantQueryService tenantQueryService;

    @Autowired
    protected UserCommandService userCommandService;

    @Autowired
    protected UserQueryService userQueryService;

    @Autowired
    protected AuthorizedMembershipService authorizedMembershipService;

    protected ResultActions call(MockHttpServletRequestBuilder request, String session, int expectedStatus) throws Exception {
        // With a null session, no token header is sent, so the request runs unauthenticated. Each
        // call asserts the expected status.
        return mvc.perform(session == null ? request : request.header("X-Auth-Token", session)).andExpect(status().is(expectedStatus));
    }

    protected static MockHttpServletRequestBuilder json(MockHttpServletRequestBuilder request, String content) {
        return request.contentType(MediaType.APPLICATION_JSON).content(content);
    }

    protected String login(String login, String password) throws Exception {
        // Login must answer 200. The session token is read from the $.token field of the response.
        return body(call(post("/iam/sessions").param("login", login).param("password", password), null, 200), "$.token");
    }

    protected static String body(ResultActions result, String path) throws Exception {
        // Whatever JSON value is found at the path is returned as its toString text.
        return JsonPath.read(result.andReturn().getResponse().getContentAsString(), path).toString();
    }

    protected TenantId demo() throws Exception {
        // Looks up the tenant named "Demo", which the tests expect to exist.
        return tenantQueryService.findByName("Demo").tenantId();
    }

    protected UserId userId(String email) {
        return userQueryService.findByEmail(email).userId();
    }

    protected String role(String email) {
        // Returns only the first role found for the user.
        return authorizedMembershipService.findRolesByUser(userId(email)).get(0).getRoleName();
    }

    /** The token in the last mail to the address, after checking its subject. */
    protected static String mailedToken(String to, String subject) throws Exception {
        // The last mail received for the address is the one checked. With no mail at all, the
        // index is -1 and the test fails with an exception.
        MimeMessage[] mails = MAIL.getReceivedMessagesForDomain(to);
        assertEquals(subject, mails[mails.length - 1].getSubject());
        // The pattern takes the first 36-character run of hex digits and dashes, which is the
        // length of a UUID's text form. Null is returned when no such run is found.
        Matcher token = Pattern.compile("[0-9a-f-]{36}").matcher(GreenMailUtil.getBody(mails[mails.length - 1]));
        return token.find() ? token.group() : null;
    }
}
