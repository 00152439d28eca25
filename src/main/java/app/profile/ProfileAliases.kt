package app.profile

/** A person's gender; the same type as [app.model.Gender]. */
typealias Gender = app.model.Gender

/** Whether the user has a profile; the same type as [ProfileSnapshot.ProfileState]. */
typealias ProfileState = ProfileSnapshot.ProfileState

/** An entry of the profile's sign-in states; the same type as [app.mode.LoginState]. */
typealias AmountEntry = app.mode.LoginState
