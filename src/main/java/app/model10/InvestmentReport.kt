/*
 * Bundles current, calculated and selected profiles with sustainability answers and questionnaire
 * categories into one serializable report.
 */
package app.model10

import kotlinx.serialization.Serializable

/**
 * Goal data and simulation result default to null, so input without them still decodes.
 */
@Serializable
data class InvestmentReport(
    val currentProfile: CodeDescription,
    val calculatedProfile: CodeDescription,
    val selectedProfile: CodeDescription,
    val sustainabilityAnswers: List<QuestionAnswer2>,
    val questionnaireCategories: List<Questionnaire3>,
    val investmentGoalData: InvestmentGoal? = null,
    val investmentGoalSimulationResult: ScenarioSummary? = null
)
