/*
 * Sends a confirmation email once a password-changed event is published, following the request
 * listener's steps. Subject comes from the message bundle in the thread's current locale, and the
 * body is rendered from its own template. Only the recipient address is taken from the event.
 */
package com.norvevik.iam.email.listen;

import com.norvevik.email.sender.EmailSender;
import com.norvevik.freemarker.renderer.FreemarkerTemplateRenderer;
import com.norvevik.iam.core.application.user.event.PasswordChangedEvent;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationListener;
import org.springframework.context.MessageSource;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Component;

@Component
public class PasswordChangedEvent4SendingEmailListener implements ApplicationListener<PasswordChangedEvent> {

    @Autowired
    private EmailSender emailSender;

    @Autowired
    private MessageSource messageSource;

    @Autowired
    private FreemarkerTemplateRenderer freemarkerTemplateRenderer;

    @Override
    public void onApplicationEvent(final PasswordChangedEvent event) {

        // Left empty, so the confirmation template receives no model variables and cannot show
        // event data.
        final Map<String, Object> variables = new HashMap<>();

        // LocaleContextHolder falls back to the JVM default locale when no locale is bound to the
        // thread.
        final String messageSubject = messageSource.getMessage("message.email.change-password-confirmed.subject", null, LocaleContextHolder.getLocale());
        final String messageBody = freemarkerTemplateRenderer.render("change-password-confirmed.ftl", variables);
        emailSender.send(event.getEmail(), messageSubject, messageBody);
    }
}
