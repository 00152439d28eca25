package app.scheduler

import app.state4.EighthGroup
import app.state4.EleventhGroup
import app.state4.FifthGroup
import app.state4.FirstGroup
import app.state4.FourthGroup
import app.state4.NinthGroup
import app.state4.PrimeGroupBase
import app.state4.SecondGroup
import app.state4.SeventhGroup
import app.state4.SixthGroup
import app.state4.TenthGroup
import app.state4.ThirdGroup
import java.math.BigInteger

/**
 * The eleven prime groups; each holds its default prime until a prime is selected in it.
 */
object TaskRegistry {
    val firstGroup = FirstGroup()
    val secondGroup = SecondGroup()
    val thirdGroup = ThirdGroup()
    val fourthGroup = FourthGroup()
    val fifthGroup = FifthGroup()
    val sixthGroup = SixthGroup()
    val seventhGroup = SeventhGroup()
    val eighthGroup = EighthGroup()
    val ninthGroup = NinthGroup()
    val tenthGroup = TenthGroup()
    val eleventhGroup = EleventhGroup()

    private val groups: List<PrimeGroupBase> = listOf(
        firstGroup, secondGroup, thirdGroup, fourthGroup, fifthGroup, sixthGroup,
        seventhGroup, eighthGroup, ninthGroup, tenthGroup, eleventhGroup,
    )

    /** The product of every group's current prime. */
    fun computeFactor(): BigInteger = groups.fold(BigInteger.ONE) { factor, group -> factor.multiply(group.prime) }
}
