package app.validators

import app.validation.RequiredRule
import app.validation.Rule

/** The required-field rule, [RequiredRule], under the name the goal screen builds it by. */
@Suppress("FunctionName")
fun RequiredValidator(): Rule = RequiredRule
