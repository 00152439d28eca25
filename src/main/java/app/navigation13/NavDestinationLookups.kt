package app.navigation13

import app.banking.session.BankingFlowController
import app.banking.session.ScreenNode
import java.util.UUID

/** [NavDestinationUtils.findGraph] imported on its own. */
fun findGraph(screenNode: ScreenNode): BankingFlowController = NavDestinationUtils.findGraph(screenNode)

/** [NavDestinationUtils.findDestinationById] imported on its own. */
fun findDestinationById(screenNode: ScreenNode, id: UUID?): ScreenNode? =
    NavDestinationUtils.findDestinationById(screenNode, id)
