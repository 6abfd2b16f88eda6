/*
 * Carries out the analysis service contract by handing the upload to the shared upload API as a
 * coroutine call.
 */
package analysis;

import com.sysalor.router.service.analysis.AnalysisService;
import com.prirara.retouch.api.UploadAnalysisApi;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class AnalysisUploader implements AnalysisService {
    @Override
    public Object uploadAnalysis(String str, Continuation<? super Unit> continuation) {
        Object uploadAnalysis = UploadAnalysisApi.INSTANCE.uploadAnalysis(str, continuation);
        // The suspension marker is passed back so the caller suspends; any other result is
        // replaced by Unit.
        return uploadAnalysis == CoroutineSingletons.COROUTINE_SUSPENDED ? uploadAnalysis : Unit.INSTANCE;
    }
}
