package com.norvevik.iam.email.listen;

import com.norvevik.email.sender.EmailSender;
import com.norvevik.freemarker.renderer.FreemarkerTemplateRenderer;
import com.norvevik.iam.core.application.tenant.event.TenantSignedUpEvent;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationListener;
import org.springframework.context.MessageSource;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Component;

/**
 * Mails the activation token of each tenant sign-up to the address it was signed up with.
 */
@Component
public class TenantSignedUpEvent4SendingEmailListener implements ApplicationListener<TenantSignedUpEvent> {

    @Autowired
    private EmailSender emailSender;

    @Autowired
    private FreemarkerTemplateRenderer freemarkerTemplateRenderer;

    @Autowired
    private MessageSource messageSource;

    @Override
    public void onApplicationEvent(final TenantSignedUpEvent event) {

        final Map<String, Object> variables = new HashMap<>();
        variables.put("activationToken", event.getActivationToken());

        final String messageSubject = messageSource.getMessage("message.email.tenant-signed-up.subject", null, LocaleContextHolder.getLocale());
        final String messageBody = freemarkerTemplateRenderer.render("tenant-signed-up.ftl", variables);
        emailSender.send(event.getEmail(), messageSubject, messageBody);
    }
}
