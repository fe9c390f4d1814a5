/*
 * Emails the user a password-change link or code when a change-password-requested event is
 * published in the Spring context. The event's token goes into a one-entry model map, and the
 * subject is looked up in the message bundle for the locale bound to the current thread. The
 * FreeMarker template renders the body, and the sender mails subject and body to the event's
 * address.
 */
package com.norvevik.iam.email.listen;

import com.norvevik.email.sender.EmailSender;
import com.norvevik.freemarker.renderer.FreemarkerTemplateRenderer;
import com.norvevik.iam.core.application.user.event.ChangePasswordRequestedEvent;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationListener;
import org.springframework.context.MessageSource;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Component;

@Component
public class ChangePasswordRequestedEvent4SendingEmailListener implements ApplicationListener<ChangePasswordRequestedEvent> {

    @Autowired
    private EmailSender emailSender;

    @Autowired
    private FreemarkerTemplateRenderer freemarkerTemplateRenderer;

    @Autowired
    private MessageSource messageSource;

    @Override
    public void onApplicationEvent(final ChangePasswordRequestedEvent event) {

        final Map<String, Object> variables = new HashMap<>();
        // Only the token string is exposed, under the key passwordToken, so the template must
        // reference exactly that name.
        variables.put("passwordToken", event.getPasswordToken().getToken());

        // A null argument array means no placeholders are substituted in the subject text.
        final String messageSubject = messageSource.getMessage("message.email.change-password-requested.subject", null, LocaleContextHolder.getLocale());
        final String messageBody = freemarkerTemplateRenderer.render("change-password-requested.ftl", variables);
        emailSender.send(event.getEmail(), messageSubject, messageBody);
    }
}
