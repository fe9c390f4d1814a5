package com.norvevik;

import com.norvevik.iam.avatar.application.DefaultAvatarService;
import com.norvevik.iam.core.application.tenant.TenantCommandService;
import com.norvevik.iam.core.application.tenant.TenantQueryService;
import com.norvevik.iam.demo.application.DemoTenantService;
import com.norvevik.iam.demo.application.config.TenantConfig;
import com.norvevik.iam.session.application.SessionManagementService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.CommandLineRunner;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.scheduling.annotation.Scheduled;

/**
 * Starts the IAM server. At start the default avatars are saved and the demo tenant of the settings
 * is created unless its name is taken; expired sign-ups and sessions are purged on a schedule.
 */
@SpringBootApplication
@EnableScheduling
public class IamApplication implements CommandLineRunner {

    @Autowired
    private DefaultAvatarService defaultAvatarService;

    @Autowired
    private TenantQueryService tenantQueryService;

    @Autowired
    private TenantCommandService tenantCommandService;

    @Autowired
    private DemoTenantService demoTenantService;

    @Autowired
    private TenantConfig tenantConfig;

    @Autowired
    private SessionManagementService sessionManagementService;

    public static void main(String[] args) {
        SpringApplication.run(IamApplication.class, args);
    }

    @Override
    public void run(String... args) throws Exception {
        defaultAvatarService.saveDefaults();
        if (!tenantQueryService.isNameTaken(tenantConfig.getName())) {
            demoTenantService.create(tenantConfig);
        }
    }

    @Scheduled(fixedDelayString = "${iam.purge.sign-ups-interval-ms}")
    public void purgeExpiredSignUps() {
        tenantCommandService.purgeExpiredSignUps();
    }

    @Scheduled(fixedDelayString = "${iam.purge.sessions-interval-ms}")
    public void purgeExpiredSessions() {
        sessionManagementService.purgeExpired();
    }
}
