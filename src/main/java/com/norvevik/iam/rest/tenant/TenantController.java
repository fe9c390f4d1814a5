/*
 * Tenant endpoints: sign-up with a name and email, activation with an activation token, token
 * checks, paged search, and deletion of the caller's tenant. Each endpoint delegates to the tenant
 * command or query service. Deletion takes the tenant from the identity tracker rather than from
 * the request.
 */
package com.norvevik.iam.rest.tenant;

import com.norvevik.iam.core.application.tenant.*;
import com.norvevik.iam.core.application.tracker.IdentityTracker;
import com.norvevik.iam.core.domain.model.tenant.Tenant;
import com.norvevik.iam.rest.tenant.pod.TenantActivationPod;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.support.DefaultMessageSourceResolvable;
import org.springframework.data.domain.Pageable;
import org.springframework.data.web.PagedResourcesAssembler;
import org.springframework.hateoas.*;
import org.springframework.web.bind.annotation.*;

import static com.norvevik.rest.util.ResponseMessage.message;

/**
 * Tenant sign-up, activation and search, and deletion of the signed-in user's tenant.
 */
@RestController
@RequestMapping(value = "/iam/tenants", produces = "application/json")
public class TenantController {

    @Autowired
    private TenantCommandService tenantCommandService;

    @Autowired
    private TenantQueryService tenantQueryService;

    @Autowired
    private IdentityTracker identityTracker;

    @PostMapping
    public Tenant signUp(@RequestParam String name, @RequestParam String email) throws Exception {
        // The created tenant is returned as the JSON body.
        return tenantCommandService.signUp(name, email);
    }

    @DeleteMapping
    public DefaultMessageSourceResolvable delete() throws Exception {
        // Only the signed-in caller's own tenant can be deleted here. No tenant id is read from
        // the request.
        tenantCommandService.delete(identityTracker.currentTenant());
        return message("tenant deleted");
    }

    @GetMapping("/search")
    public PagedResources<Resource<Tenant>> search(Pageable pageable, @RequestParam(required = false) String search,
            PagedResourcesAssembler<Tenant> assembler) {
        // The search text is optional and is passed on as null when absent. The assembler wraps
        // the page with paging links.
        return assembler.toResource(tenantQueryService.findAll(pageable, search));
    }

    @PutMapping("/activate")
    public Tenant activate(@RequestParam String activationToken, @Valid @RequestBody TenantActivationPod pod) throws Exception {
        // Because of @Valid without a BindingResult, a body with a null field is rejected before
        // the service is called.
        return tenantCommandService.activate(activationToken, pod.getName(), pod.getEmail(), pod.getLogin(), pod.getPassword());
    }

    @GetMapping("/activation-token")
    public DefaultMessageSourceResolvable checkActivationTokenValid(@RequestParam String activationToken) throws Exception {
        // The success message is returned only if the check does not throw.
        tenantQueryService.checkActivationToken(activationToken);
        return message("activation token is valid");
    }
}
