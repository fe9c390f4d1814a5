/*
 * Serves the discovery entry point of the IAM API. GET /iam returns links to the tenant, user,
 * avatar and session controllers, and GET on each sub-path returns the links for that controller's
 * operations. Every handler follows one pattern: it builds a fresh list, adds links built by
 * Spring HATEOAS linkTo, passes some through a method-named helper from LinkWithMethodBuilder,
 * then attaches them all to a new ResourceSupport. No state is shared between handlers, so they
 * may be called in any order.
 */
package com.norvevik.iam.rest;

import com.norvevik.iam.rest.avatar.AvatarController;
import com.norvevik.iam.rest.session.SessionController;
import com.norvevik.iam.rest.tenant.TenantController;
import com.norvevik.iam.rest.user.UserController;

import java.util.ArrayList;
import java.util.List;

import org.springframework.hateoas.Link;
import org.springframework.hateoas.Links;
import org.springframework.hateoas.ResourceSupport;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

import static com.norvevik.rest.util.LinkWithMethodBuilder.linkWithMethodDelete;
import static com.norvevik.rest.util.LinkWithMethodBuilder.linkWithMethodGet;
import static com.norvevik.rest.util.LinkWithMethodBuilder.linkWithMethodPost;
import static com.norvevik.rest.util.LinkWithMethodBuilder.linkWithMethodPut;
import static com.norvevik.rest.util.RestMethods.CREATE;
import static com.norvevik.rest.util.RestMethods.DELETE;
import static org.springframework.hateoas.mvc.ControllerLinkBuilder.linkTo;
import static org.springframework.hateoas.mvc.ControllerLinkBuilder.methodOn;

@RestController
@RequestMapping(value = "/iam", produces = "application/json")
public class IamDiscoverController {

    @RequestMapping(value = "", method = RequestMethod.GET)
    public ResourceSupport root() throws Exception {
        // The list keeps insertion order, so links reach the response in the order they are added
        // here.
        List<Link> links = new ArrayList<>();

        // linkTo on a bare class uses only that controller's class-level mapping, so each href
        // here is that controller's base path.
        links.add(linkWithMethodGet(linkTo(TenantController.class).withRel("iam.tenants")));
        links.add(linkWithMethodGet(linkTo(UserController.class).withRel("iam.users")));
        links.add(linkWithMethodGet(linkTo(AvatarController.class).withRel("iam.avatars")));
        links.add(linkWithMethodGet(linkTo(SessionController.class).withRel("iam.sessions")));

        ResourceSupport result = new ResourceSupport();
        result.add(new Links(links));
        return result;
    }

    @RequestMapping(value = "/tenants", method = RequestMethod.GET)
    public ResourceSupport tenants() throws Exception {
        List<Link> links = new ArrayList<>();

        // methodOn records the invoked method on a proxy without running it, so the null arguments
        // are never used. linkTo then builds the href from that method's mapping. The rel name
        // comes from RestMethods rather than from an iam.* string.
        links.add(linkWithMethodPost(linkTo(methodOn(TenantController.class).signUp(null, null)).withRel(CREATE.getName())));
        // Delete links to the controller's base path, not to a method mapping.
        links.add(linkWithMethodDelete(linkTo(TenantController.class).withRel(DELETE.getName())));
        links.add(linkTo(methodOn(TenantController.class).search(null, null, null)).withRel("iam.tenants.search"));
        // Differs from the search link above only by passing an empty string instead of null as
        // the second argument, so the built link reflects that argument.
        links.add(linkTo(methodOn(TenantController.class).search(null, "", null)).withRel("iam.tenants.search.by"));
        links.add(linkWithMethodPut(linkTo(methodOn(TenantController.class).activate(null, null)).withRel("iam.tenants.activate")));
        // Links with no method helper, like this one and the two search links, are added as plain
        // links.
        links.add(linkTo(methodOn(TenantController.class).checkActivationTokenValid(null)).withRel("iam.tenants.is-activation-token-valid"));

        ResourceSupport result = new ResourceSupport();
        result.add(new Links(links));
        return result;
    }

    @RequestMapping(value = "/users", method = RequestMethod.GET)
    public ResourceSupport users() throws Exception {
        List<Link> links = new ArrayList<>();

        links.add(linkWithMethodPost(linkTo(methodOn(UserController.class).invite(null)).withRel(CREATE.getName())));
        links.add(linkWithMethodDelete(linkTo(UserController.class).withRel(DELETE.getName())));
        links.add(linkTo(methodOn(UserController.class).profile()).withRel("iam.users.profile"));
        links.add(linkTo(methodOn(UserController.class).checkActivationTokenValid(null)).withRel("iam.users.is-activation-token-valid"));
        links.add(linkTo(methodOn(UserController.class).checkPasswordTokenValid(null)).withRel("iam.users.is-password-token-valid"));
        links.add(linkWithMethodPut(linkTo(methodOn(UserController.class).forgotPassword(null, null)).withRel("iam.users.password.forgot")));
        links.add(linkWithMethodPut(linkTo(methodOn(UserController.class).resetPassword(null, null)).withRel("iam.users.password.reset")));
        links.add(linkTo(methodOn(UserController.class).search(null, null, null, null)).withRel("iam.users.search"));
        // Uses the same empty-string argument as the tenant search.by link, here in the third of
        // four arguments.
        links.add(linkTo(methodOn(UserController.class).search(null, null, "", null)).withRel("iam.users.search.by"));
        links.add(linkWithMethodPut(linkTo(methodOn(UserController.class).activate(null, null)).withRel("iam.users.activate")));

        ResourceSupport result = new ResourceSupport();
        result.add(new Links(links));
        return result;
    }

    @RequestMapping(value = "/avatars", method = RequestMethod.GET)
    public ResourceSupport avatars() throws Exception {
        List<Link> links = new ArrayList<>();

        // Create and delete both point at the controller's class-level mapping, so their hrefs
        // match and only the rel and the method helper tell them apart.
        links.add(linkWithMethodPost(linkTo(AvatarController.class).withRel(CREATE.getName())));
        links.add(linkWithMethodDelete(linkTo(AvatarController.class).withRel(DELETE.getName())));
        links.add(linkTo(methodOn(AvatarController.class).upload(null, null)).withRel("iam.avatars.upload"));
        links.add(linkTo(methodOn(AvatarController.class).uploaded(null)).withRel("iam.avatars.uploaded"));

        ResourceSupport result = new ResourceSupport();
        result.add(new Links(links));
        return result;
    }

    @RequestMapping(value = "/sessions", method = RequestMethod.GET)
    public ResourceSupport sessions() throws Exception {
        List<Link> links = new ArrayList<>();

        links.add(linkWithMethodPost(linkTo(methodOn(SessionController.class).login(null, null)).withRel(CREATE.getName())));
        // Unlike the other delete links, this one is built from the logout method's mapping rather
        // than the class path.
        links.add(linkWithMethodDelete(linkTo(methodOn(SessionController.class).logout(null)).withRel(DELETE.getName())));

        ResourceSupport result = new ResourceSupport();
        result.add(new Links(links));
        return result;
    }
}
