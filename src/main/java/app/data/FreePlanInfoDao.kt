package app.data

/**
 * The DAO of the ai_plan_info table that AppDatabase.aiPlanDao() hands out; FreePlanInfoDaoImpl
 * implements it.
 */
interface FreePlanInfoDao
