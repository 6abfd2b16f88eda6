package app.sampler;

import com.sysalor.router.service.extendimg.ExtendImgService;
import com.prirara.retouch.repositorys.remote.AppRemoteConfigs;

import kotlin.coroutines.Continuation;

/**
 * Supplies the sampler setting through a Kotlin coroutine call, passing the Continuation straight
 * through.
 */
public final class SamplerServiceImpl implements ExtendImgService {
    @Override
    public Object sampler(Continuation continuation) {
        AppRemoteConfigs remoteConfigs = AppRemoteConfigs.Companion.getInstance();
        // Looks up the "sampler" value, falling back to the given default.
        return remoteConfigs.getString("sampler", "DPM++ 2M SDE Heun Karras", continuation);
    }
}
