/*
 * Checks the HAL links returned by the discovery endpoints. Each link carries its href and an HTTP
 * method, and the user search link is a URI template with status and search query parameters.
 */
package com.norvevik.iam.rest;

import com.norvevik.IamTest;

import org.junit.Test;

import static org.hamcrest.Matchers.endsWith;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

public class IamDiscoverControllerTest extends IamTest {

    @Test
    public void linksRenderAsHalWithTheirMethods() throws Exception {
        call(get("/iam"), null, 200).andExpect(jsonPath("$._links['iam.sessions'].href", endsWith("/iam/sessions")));
        call(get("/iam/users"), null, 200)
                .andExpect(jsonPath("$._links.CREATE.method").value("POST"))
                .andExpect(jsonPath("$._links['iam.users.search'].href", endsWith("/iam/users/search{?status,search}")));
        call(get("/iam/tenants"), null, 200).andExpect(jsonPath("$._links['iam.tenants.activate'].method").value("PUT"));
    }
}
