package money

/**
 * The counter account a failed status entry offers to pay to: [app.finance.BankAccount], under the
 * name the account screen uses (SessionViewModel.openItem takes it as a BankAccount).
 */
typealias MoneyValue = app.finance.BankAccount
