/*
 * Translates backend permission codes into the app's Permission values through two entry points:
 * toAction for BookingSettings, used by AccountMapper.toAccount and toOverview, and
 * toTransactionAction for Code2, used by toDetails. Each compares the input against known
 * constants from top to bottom, and the first equal branch decides. Recognised codes the app does
 * not support become UNSUPPORTED, and free-form values are logged and become UNKNOWN. Only a value
 * that matches no branch at all throws NoWhenBranchMatchedException. No state is kept, so calls
 * may come in any order.
 */
package app.mapping14

import app.account6.Permission
import app.endpoint.ErrorFormatter
import app.logging.AppLog
import app.model10.BookingSettings
import app.model10.Code2

object ActionMapper {
	/**
	 * The equality checks work against BookingSettings constants, and the one type check catches
	 * OptionYankee, which carries a raw value.
	 */
	fun toAction(settings: BookingSettings): Permission {
		val permission: Permission
		if( settings == BookingSettings.OptionAlpha )
			permission = Permission.ACCOUNT_SWITCH
		else if( settings == BookingSettings.OptionBravo )
			permission = Permission.AUTHORISE_TX
		else if( settings == BookingSettings.OptionGolf )
			permission = Permission.CREATE_NORMAL_TX
		else if( settings == BookingSettings.OptionUniform )
			permission = Permission.MANAGE_DOMESTIC_ADDRESSBOOK
		else if( settings == BookingSettings.OptionIndiaTwo )
			permission = Permission.VIEW_TX_OVERVIEW
		else if( settings == BookingSettings.OptionHotelTwo )
			permission = Permission.VIEW_INVESTMENT_OVERVIEW
		else if( settings == BookingSettings.OptionEchoTwo )
			permission = Permission.VIEW_DIRECT_DEBIT_MANDATES_OVERVIEW
		else if( settings == BookingSettings.OptionXray )
			permission = Permission.MANAGE_SAVINGS_GOAL
		else if( settings == BookingSettings.OptionLima )
			permission = Permission.DOWNLOAD_CHARGES_OVERVIEWS
		else if( settings == BookingSettings.OptionMike )
			permission = Permission.DOWNLOAD_CONFIRMATIONS
		else if( settings == BookingSettings.OptionOscar )
			permission = Permission.DOWNLOAD_INVESTMENT_REPORTS
		else if( settings == BookingSettings.OptionNovember )
			permission = Permission.DOWNLOAD_INVESTMENT_CONTRACTS
		else if( settings == BookingSettings.OptionPapa )
			permission = Permission.DOWNLOAD_STATEMENTS
		else if( settings == BookingSettings.OptionQuebec )
			permission = Permission.DOWNLOAD_EXPORT_TRANSACTIONS
		else if( settings == BookingSettings.OptionKilo )
			permission = Permission.DOWNLOAD_CASH_ACCOUNT_STATEMENTS
		else if( settings == BookingSettings.OptionRomeo )
			permission = Permission.DOWNLOAD_TAX_CERTIFICATES
		else if( settings == BookingSettings.OptionDelta || settings == BookingSettings.OptionEcho ||
			settings == BookingSettings.OptionFoxtrot || settings == BookingSettings.OptionHotel || settings == BookingSettings.OptionIndia || settings == BookingSettings.OptionCharlie || settings == BookingSettings.OptionSierra ||
			settings == BookingSettings.OptionAlphaTwo ||
			settings == BookingSettings.OptionFoxtrotTwo || settings == BookingSettings.OptionWhiskey || settings == BookingSettings.OptionTango || settings == BookingSettings.OptionZulu || settings == BookingSettings.OptionBravoTwo ||
			settings == BookingSettings.OptionDeltaTwo || settings == BookingSettings.OptionCharlieTwo || settings == BookingSettings.OptionVictor || settings == BookingSettings.OptionEchoTwo
			|| settings == BookingSettings.OptionGolfTwo
		)
			// These known codes are kept apart from UNKNOWN and produce no log entry.
			permission = Permission.UNSUPPORTED
		else if( settings is BookingSettings.OptionYankee ) {
			// The log names the BookingSettings class and the raw value, and mapping then
			// continues, so one odd code does not abort the map over an account's permission list.
			AppLog.rootTree.logError(
				ErrorFormatter.formatSimpleError(
					BookingSettings::class,
					settings.value
				)
			)
			permission = Permission.UNKNOWN
		}
		else throw NoWhenBranchMatchedException()
		return permission
	}
	
	/**
	 * Follows the same pattern as toAction over three known transaction codes.
	 */
	fun toTransactionAction(code: Code2): Permission {
		val permission: Permission
		if( code == Code2.AuthoriseTx )
			permission = Permission.AUTHORISE_TX
		else if( code == Code2.CreateNormalTx )
			permission = Permission.CREATE_NORMAL_TX
		else if( code == Code2.CreateStandingOrderTx )
			permission = Permission.CREATE_STANDING_ORDER_TX
		else if( code is Code2.CustomCode ) {
			// Logged the same way as toAction's free-form case before returning UNKNOWN.
			AppLog.rootTree.logError(
				ErrorFormatter.formatSimpleError(
					Code2::class,
					code.value
				)
			)
			permission = Permission.UNKNOWN
		} else throw NoWhenBranchMatchedException()
		return permission
	}
}
