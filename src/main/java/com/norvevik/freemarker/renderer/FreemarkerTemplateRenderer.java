/*
 * Looks a template up by name through the FreeMarker Configuration held by Spring's
 * FreeMarkerConfig, merges the variables map into it and returns the output as a String.
 */
package com.norvevik.freemarker.renderer;

import freemarker.template.TemplateException;

import java.io.IOException;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.ui.freemarker.FreeMarkerTemplateUtils;
import org.springframework.web.servlet.view.freemarker.FreeMarkerConfig;

/**
 * Renders a FreeMarker template from classpath:/templates/ into text.
 */
@Component
public class FreemarkerTemplateRenderer {

    @Autowired
    private FreeMarkerConfig freeMarkerConfig;

    public String render(String templateName, Map<String, Object> variables) {
        try {
            // Loading and processing share one try, so a missing template (IOException) and an
            // error inside the template (TemplateException) both end as an unchecked
            // IllegalStateException that names the template and keeps the cause.
            return FreeMarkerTemplateUtils.processTemplateIntoString(freeMarkerConfig.getConfiguration().getTemplate(templateName), variables);
        } catch (IOException | TemplateException e) {
            throw new IllegalStateException("cannot render template <" + templateName + ">", e);
        }
    }
}
