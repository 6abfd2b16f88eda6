/*
 * Repository for AI plan data backed by the AiPlanStore DAO. The DAO is fetched from the app
 * database when the repository is constructed. Each suspend method runs its block on Dispatchers.b
 * with this repository passed in, so the blocks can use planDao. Unit-returning methods pass the
 * suspension marker through and otherwise report Unit. A lazily created shared instance is exposed
 * as instance.
 */
package com.prirara.retouch.repositorys.plan.ai;

import app.data.AiPlanStore;
import app.util.AppHelpers;
import app.util4.MultiTypeHelper;

import com.prirara.retouch.App;
import com.prirara.retouch.bean.plan.PlanStrategy;
import com.prirara.retouch.db.AppDatabase;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * AiPlan repository
 */
public final class AiPlanRepository {
    public static final Lazy instance = LazyKt.lazy(AiPlanRepository$Companion$instance$2.INSTANCE);

    public final AiPlanStore planDao;

    public AiPlanRepository() {
        MultiTypeHelper databaseHelper = AppDatabase.helper;
        App app = App.instance;
        // Resolved once per repository, so every method of this instance uses the same DAO.
        planDao = databaseHelper.getDatabase(AppHelpers.getApp()).aiPlanStore();
    }

    public final Object consumeFreeTimes( Continuation<? super Unit> continuation) {
        Object D = BuildersKt.withContext(Dispatchers.b, new AiPlanRepository$consumeFreeTimes$2(this, null), continuation);
        return D == CoroutineSingletons.COROUTINE_SUSPENDED ? D : Unit.INSTANCE;
    }

    public final Object getAiPlan(Continuation<? super PlanStrategy> continuation) {
        return BuildersKt.withContext(Dispatchers.b, new AiPlanRepository$getAiPlan$2(this, null), continuation);
    }

    /**
     * z and planStrategy are both forwarded to the insert block, which decides how they are used.
     */
    public final Object insert(PlanStrategy planStrategy, boolean z,  Continuation<? super Unit> continuation) {
        Object D = BuildersKt.withContext(Dispatchers.b, new AiPlanRepository$insert$2(z, planStrategy, this, null), continuation);
        return D == CoroutineSingletons.COROUTINE_SUSPENDED ? D : Unit.INSTANCE;
    }

    public final Object updateAiPlan( Continuation<? super Unit> continuation) {
        Object D = BuildersKt.withContext(Dispatchers.b, new AiPlanRepository$updateAiPlan$2(this, null), continuation);
        return D == CoroutineSingletons.COROUTINE_SUSPENDED ? D : Unit.INSTANCE;
    }
}
