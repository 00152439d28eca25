package model

import kotlinx.serialization.Serializable

/**
 * The result that ResultModelDecoder decodes and ResultModelFlow emits; its callers read no field of it yet.
 */
@Serializable
class ResultModel
