package app.profile

import com.google.android.gms.common.api.OptionalModuleApi

/**
 * The API that [app.processor.Processor] is: one whose module may be installed on demand, and so
 * names the optional features it needs.
 */
interface ProfileRepository : OptionalModuleApi
