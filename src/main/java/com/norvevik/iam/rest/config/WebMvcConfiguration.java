/*
 * Configures Spring MVC by extending WebMvcConfigurationSupport. It adds the HAL converter, puts
 * the session interceptor on requests, and registers resolvers so that handler methods can take
 * paging, sorting and paged-resource assembler arguments. The @Bean methods call one another.
 * Because this is a @Configuration class, those calls return the shared singleton beans. So one
 * sort resolver feeds the pageable resolver, and one pageable resolver feeds both assembler beans.
 */
package com.norvevik.iam.rest.config;

import com.norvevik.iam.rest.session.SessionInterceptor;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.web.HateoasPageableHandlerMethodArgumentResolver;
import org.springframework.data.web.HateoasSortHandlerMethodArgumentResolver;
import org.springframework.data.web.PagedResourcesAssembler;
import org.springframework.data.web.PagedResourcesAssemblerArgumentResolver;
import org.springframework.hateoas.config.ConverterRegisteringWebMvcConfigurer;
import org.springframework.hateoas.config.EnableHypermediaSupport;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.web.method.support.HandlerMethodArgumentResolver;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurationSupport;

@Configuration
@EnableHypermediaSupport(type = EnableHypermediaSupport.HypermediaType.HAL)
public class WebMvcConfiguration extends WebMvcConfigurationSupport {

    @Autowired
    private ConverterRegisteringWebMvcConfigurer converterRegisteringWebMvcConfigurer;

    @Autowired
    private SessionInterceptor sessionInterceptor;

    @Override
    protected void extendMessageConverters(List<HttpMessageConverter<?>> converters) {
        // WebMvcConfigurer beans are not consulted here, so the HAL converter that
        // EnableHypermediaSupport registers through one is added by hand.
        converterRegisteringWebMvcConfigurer.extendMessageConverters(converters);
    }

    @Override
    protected void addInterceptors(InterceptorRegistry registry) {
        // Registered with no path patterns, so the interceptor applies to every mapped request
        // path.
        registry.addInterceptor(sessionInterceptor);
    }

    @Override
    protected void addArgumentResolvers(List<HandlerMethodArgumentResolver> argumentResolvers) {
        // Custom resolvers are tried after Spring's built-in ones. These let controller methods
        // declare Pageable, Sort and PagedResourcesAssembler parameters.
        argumentResolvers.add(pageableResolver());
        argumentResolvers.add(sortResolver());
        argumentResolvers.add(pagedResourcesAssemblerArgumentResolver());
    }

    @Bean
    public HateoasPageableHandlerMethodArgumentResolver pageableResolver() {
        return new HateoasPageableHandlerMethodArgumentResolver(sortResolver());
    }

    @Bean
    public HateoasSortHandlerMethodArgumentResolver sortResolver() {
        return new HateoasSortHandlerMethodArgumentResolver();
    }

    @Bean
    public PagedResourcesAssembler<?> pagedResourcesAssembler() {
        // A null base URI makes the assembler build page links from the current request.
        return new PagedResourcesAssembler<>(pageableResolver(), null);
    }

    @Bean
    public PagedResourcesAssemblerArgumentResolver pagedResourcesAssemblerArgumentResolver() {
        // Shares the pageable resolver bean with the assembler above and likewise passes a null
        // base URI.
        return new PagedResourcesAssemblerArgumentResolver(pageableResolver(), null);
    }
}
