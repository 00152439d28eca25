/*
 * Names the tasks a link data source can open, as plain constants.
 */
package app.model

/**
 * The task that a link data source opens.
 */
enum class TaskCategory {
    /**
     * Declaration order sets each ordinal, so inserting a constant shifts the ordinals of all
     * after it.
     */
    CddPrivateOutreach,
    OfficialAddress,
    FutureAddress,
    PersonalEmail,
    BankingEmail,
    CombinedEmail,
    HomePhone,
    MobilePhone,
    WorkPhone,
    Fax,
    PreferredForename,
    BatchLimit,
    DailyLimit,
    DailyLimitBusiness,
    AuthorisationsAndPermissions,
    DirectDebitMandatesOverview,
    TemporaryDailyLimit,
    TokenLimit,
    TransactionLimitBusiness,
    CloseAccount,
    ForeignPayments,
    PaperStatements,
    PersonalisedName,
    CounterAccountAdd,
    CounterAccountEdit,
    CounterAccountProposalDelete
}
