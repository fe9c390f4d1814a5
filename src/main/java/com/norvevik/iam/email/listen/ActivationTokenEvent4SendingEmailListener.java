/*
 * Turns tenant sign-up and user invitation events into emails. Both handlers pass the address, the
 * activation token and a template name to send. send renders the subject from the message source
 * and the body from a FreeMarker template, with the token as its only variable.
 */
package com.norvevik.iam.email.listen;

import com.norvevik.email.sender.EmailSender;
import com.norvevik.freemarker.renderer.FreemarkerTemplateRenderer;
import com.norvevik.iam.core.application.tenant.event.TenantSignedUpEvent;
import com.norvevik.iam.core.application.user.event.UserInvitedEvent;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.context.event.EventListener;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Component;

/**
 * Mails the activation token of each tenant sign-up and each user invitation to its address.
 */
@Component
public class ActivationTokenEvent4SendingEmailListener {

    @Autowired
    private EmailSender emailSender;

    @Autowired
    private FreemarkerTemplateRenderer freemarkerTemplateRenderer;

    @Autowired
    private MessageSource messageSource;

    @EventListener
    public void onTenantSignedUp(final TenantSignedUpEvent event) {
        send(event.getEmail(), event.getActivationToken(), "tenant-signed-up");
    }

    @EventListener
    public void onUserInvited(final UserInvitedEvent event) {
        send(event.getEmail(), event.getActivationToken(), "user-invited");
    }

    /**
     * name selects both parts: for "user-invited", it reads the key
     * message.email.user-invited.subject and renders user-invited.ftl.
     */
    private void send(String email, String activationToken, String name) {
        final Map<String, Object> variables = new HashMap<>();
        variables.put("activationToken", activationToken);

        // The locale comes from LocaleContextHolder, that is, the current thread's locale; the
        // null arguments leave no placeholders to fill.
        final String messageSubject = messageSource.getMessage("message.email." + name + ".subject", null, LocaleContextHolder.getLocale());
        final String messageBody = freemarkerTemplateRenderer.render(name + ".ftl", variables);
        emailSender.send(email, messageSubject, messageBody);
    }
}
