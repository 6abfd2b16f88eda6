package app.sampler;

import com.bumptech.glide.e_2;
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
        kotlin.c_2 remoteConfigs = AppRemoteConfigs.instance;
        // Looks up the "sampler" value, falling back to the given default.
        return e_2.j().d("sampler", "DPM++ 2M SDE Heun Karras", continuation);
    }
}
