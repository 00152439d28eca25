package app.profile

import R1.f_2

/**
 * The API that [app.processor.Processor] is: one whose module may be installed on demand, and so
 * names the optional features it needs.
 */
interface ProfileRepository : f_2
