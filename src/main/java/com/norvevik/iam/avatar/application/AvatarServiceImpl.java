/*
 * Stores avatar images: uploads and bundled images pass through resize, which scales them to a
 * size-by-size PNG, and newAvatar then tags the AvatarData with its type and saves it.
 * saveDefaults seeds one default per AvatarType from classpath images named after the type. Each
 * public call runs in a transaction that also rolls back on the checked
 * AvatarImageResizeException.
 */
package com.norvevik.iam.avatar.application;

import com.norvevik.iam.avatar.domain.model.AvatarType;

import java.awt.*;
import java.awt.image.BufferedImage;
import java.io.*;

import javax.imageio.ImageIO;

import org.springframework.beans.factory.annotation.*;
import org.springframework.core.io.*;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Avatars on the JPA store, resized to a square PNG of the configured size.
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class AvatarServiceImpl implements AvatarService, DefaultAvatarService {

    @Autowired
    private AvatarDataRepository avatarDataRepository;

    @Value("${iam.avatar.size}")
    private int size;

    @Override
    public AvatarId findDefaultAvatarId(AvatarType type) {
        // Returns null rather than throwing when no default exists for the type, so callers
        // receive a null id in that case.
        return avatarDataRepository.findFirstByTypeAndDefaultAvatarTrue(type).map(avatar -> new AvatarId(avatar.getId())).orElse(null);
    }

    @Override
    public AvatarId newAvatar(AvatarType type, AvatarData avatar) {
        avatar.setType(type);
        return new AvatarId(avatarDataRepository.save(avatar).getId());
    }

    @Override
    public AvatarId newAvatar(AvatarType type, Resource avatarData) throws AvatarImageResizeException {
        return newAvatar(type, resize(avatarData));
    }

    @Override
    public AvatarId newDefaultAvatar(AvatarType type, AvatarData avatar) {
        // The flag is set before delegating so the single save in newAvatar stores it.
        avatar.setDefaultAvatar(true);
        return newAvatar(type, avatar);
    }

    @Override
    public Boolean isDefaultAvatarAvailable(AvatarType type) {
        return avatarDataRepository.findFirstByTypeAndDefaultAvatarTrue(type).isPresent();
    }

    @Override
    public AvatarData find(String avatarUuid) throws AvatarNotFoundException {
        return avatarDataRepository.findById(avatarUuid).orElseThrow(() -> new AvatarNotFoundException(avatarUuid));
    }

    @Override
    public void saveDefaults() throws AvatarImageResizeException {
        for (AvatarType type : AvatarType.values()) {
            if (!isDefaultAvatarAvailable(type)) {
                // For type TENANT the path is avatars/tenant.png. If any image fails to resize,
                // the exception rolls back defaults saved earlier in the same call.
                newDefaultAvatar(type, resize(new ClassPathResource("avatars/" + type.name().toLowerCase() + ".png")));
            }
        }
    }

    private AvatarData resize(Resource resource) throws AvatarImageResizeException {
        try (InputStream in = resource.getInputStream()) {
            BufferedImage image = ImageIO.read(in);
            // ImageIO.read returns null when no installed reader recognises the format, so the
            // exception is raised here with no cause.
            if (image == null) {
                throw new AvatarImageResizeException(resource.getFilename(), null);
            }
            // ARGB keeps transparency. The source is stretched to a square without keeping its
            // aspect ratio: a 200 by 100 image with size 64 becomes 64 by 64.
            BufferedImage resized = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
            Graphics2D graphics = resized.createGraphics();
            graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            graphics.drawImage(image, 0, 0, size, size, null);
            graphics.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(resized, "png", png);
            return new AvatarData(png.toByteArray(), "image/png");
        } catch (IOException e) {
            throw new AvatarImageResizeException(resource.getFilename(), e);
        }
    }
}
