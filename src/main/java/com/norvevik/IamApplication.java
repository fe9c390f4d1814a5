/*
 * Boot entry point: once the Spring context is up, run seeds a default avatar for each avatar type
 * and then creates the demo tenant from TenantConfig, unless a tenant with that name already
 * exists.
 */
package com.norvevik;

import com.norvevik.iam.avatar.application.DefaultAvatarService;
import com.norvevik.iam.core.application.tenant.TenantQueryService;
import com.norvevik.iam.demo.application.DemoTenantService;
import com.norvevik.iam.demo.application.config.TenantConfig;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.*;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.scheduling.annotation.EnableScheduling;

/**
 * Starts the IAM server with the default avatars and the demo tenant; schedules the purges.
 */
@SpringBootApplication
@EnableScheduling
public class IamApplication implements CommandLineRunner {

    @Autowired
    private DefaultAvatarService defaultAvatarService;

    @Autowired
    private TenantQueryService tenantQueryService;

    @Autowired
    private DemoTenantService demoTenantService;

    @Autowired
    private TenantConfig tenantConfig;

    public static void main(String[] args) {
        SpringApplication.run(IamApplication.class, args);
    }

    @Override
    public void run(String... args) throws Exception {
        // Runs before the demo tenant is created because tenant creation in TenantServiceImpl
        // reads the default TENANT avatar id.
        defaultAvatarService.saveDefaults();
        // The name check keeps a restart on a persistent store from creating the demo tenant a
        // second time.
        if (!tenantQueryService.isNameTaken(tenantConfig.getName())) {
            demoTenantService.create(tenantConfig);
        }
    }
}
