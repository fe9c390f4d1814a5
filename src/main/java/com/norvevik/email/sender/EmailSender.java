/*
 * Builds a SimpleMailMessage with one recipient, the given subject and body, and the sender
 * address read from iam.mail.from, then hands it to Spring's JavaMailSender.
 */
package com.norvevik.email.sender;

import org.springframework.beans.factory.annotation.*;
import org.springframework.mail.SimpleMailMessage;
import org.springframework.mail.javamail.JavaMailSender;
import org.springframework.stereotype.Component;

/**
 * Sends plain text mails from the configured address through the configured SMTP server.
 */
@Component
public class EmailSender {

    @Autowired
    private JavaMailSender javaMailSender;

    @Value("${iam.mail.from}")
    private String from;

    public void send(String to, String subject, String body) {
        SimpleMailMessage message = new SimpleMailMessage();
        message.setFrom(from);
        message.setTo(to);
        message.setSubject(subject);
        message.setText(body);
        // A delivery failure reaches the caller as Spring's unchecked MailException.
        javaMailSender.send(message);
    }
}
