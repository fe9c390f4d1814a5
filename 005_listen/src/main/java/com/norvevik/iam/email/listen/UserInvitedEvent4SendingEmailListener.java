package com.norvevik.iam.email.listen;

import com.norvevik.email.sender.EmailSender;
import com.norvevik.freemarker.renderer.FreemarkerTemplateRenderer;
import com.norvevik.iam.core.application.user.event.UserInvitedEvent;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationListener;
import org.springframework.context.MessageSource;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Component;

/**
 * Mails the activation token of each invitation to the invited address.
 */
@Component
public class UserInvitedEvent4SendingEmailListener implements ApplicationListener<UserInvitedEvent> {

    @Autowired
    private EmailSender emailSender;

    @Autowired
    private FreemarkerTemplateRenderer freemarkerTemplateRenderer;

    @Autowired
    private MessageSource messageSource;

    @Override
    public void onApplicationEvent(final UserInvitedEvent event) {

        final Map<String, Object> variables = new HashMap<>();
        variables.put("activationToken", event.getActivationToken());

        final String messageSubject = messageSource.getMessage("message.email.user-invited.subject", null, LocaleContextHolder.getLocale());
        final String messageBody = freemarkerTemplateRenderer.render("user-invited.ftl", variables);
        emailSender.send(event.getEmail(), messageSubject, messageBody);
    }
}
