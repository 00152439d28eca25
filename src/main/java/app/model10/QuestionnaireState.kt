package app.model10

/**
 * The value held in QuestionnaireRecord.questionnaireState, encoded through the serializers module (the fields are contextual).
 * Those models read none of its members, so it declares none.
 */
class QuestionnaireState
