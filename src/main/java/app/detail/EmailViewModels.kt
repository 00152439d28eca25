package app.detail

/** [detail.DialogViewModel] under the name the e-mail field screen takes it by. */
typealias EmailFieldViewModel = detail.DialogViewModel

/** [detail.LoadingViewModel] under the name the e-mail form screen takes it by. */
typealias EmailFormViewModel = detail.LoadingViewModel
