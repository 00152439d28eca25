package data.repository

import app.api2.AccountApi
import app.api2.RemoteClient
import app.api2.RequestFlows2
import app.config3.AccountInfo
import app.data3.ContentRepository
import app.instruction.Instruction.ClearInstruction
import app.instruction.Instruction
import app.instruction.Instruction.LoggedInInstruction
import app.instruction.Instruction.RefreshInstruction
import app.instruction.Instruction.ResetInstruction
import app.oauth.ApiResult
import app.strings.StringLookup
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import remote.ApiSource
import remote.SyncSource
import storage.FileSource
import storage.KeySource

/**
 * Loads instructions for a key and, where the instruction type asks for it, refreshes
 * them from the matching source before emitting.
 */
class ResourceRepository(private val localSource:DataRepository, private val remoteSource:ApiSource, private val cacheSource:SyncSource, private val settingsSource:FileSource, private val fileSource:ContentRepository, private val keySource:KeySource) {

    /**
     * One AccountApi backs both ApiSource and SyncSource, RequestFlows2 backs the local source,
     * FileSource and KeySource, and RemoteClient the content repository.
     */
    constructor(accountApi:AccountApi = AccountApi(), remoteClient:RemoteClient = RemoteClient(), requestFlows:RequestFlows2 = RequestFlows2()) : this(DataRepository(requestFlows), ApiSource(accountApi), SyncSource(accountApi), FileSource(requestFlows), ContentRepository(remoteClient), KeySource(requestFlows))

    /**
     * Loads the instruction stored for the given key.
     *
     * If no refresh is needed (see [resolveRefresh]), the stored instruction is emitted as is;
     * otherwise the instruction is routed to the fetch matching its type (see [routeByPolicy]).
     */
    fun load(key:String, force:Boolean, account:AccountInfo): Flow<Any> = localSource.observeSearch(key).flatMapConcat { match ->
        if (!resolveRefresh(match.instruction, force)) flowOf(match.instruction) else routeByPolicy(key, match.instruction, account)
    }

    /** Routes to the correct fetch function based on instruction type. */
    private fun routeByPolicy(key:String, instruction:Instruction, account:AccountInfo): Flow<Any> = when {
        // RefreshInstruction goes through unchanged; only a LoggedInInstruction gets the fetched
        // binding attached.
        instruction is LoggedInInstruction || instruction == RefreshInstruction -> fetchLocal(key, instruction, account)
        // The observed values are ignored; the same instruction is emitted once for each, and
        // never if the repository never emits.
        instruction is ResetInstruction -> fetchFromFile(key, instruction, account)
        // Non-Empty lookup results are emitted as they are, not as an instruction, which is why
        // this path returns Flow<Any>.
        instruction is ClearInstruction -> fetchFromKeySource(key, instruction)
        else -> throw IllegalArgumentException(StringLookup.get(47874) + instruction + StringLookup.get(47875))
    }

    /**
     * Fetches the binding through the API and attaches it to a logged-in instruction.
     * When the binding has an email, the cloud data is synced with its access code before emitting.
     */
    private fun fetchLocal(key:String, instruction:Instruction, account:AccountInfo): Flow<Instruction> = remoteSource.fetchBinding(account, key).flatMapConcat { binding ->
        val updated = if (instruction is LoggedInInstruction) instruction.copy(appBindingInstruction=binding) else instruction
        // A binding with an email must carry an access code, or this throws. The sync's values are
        // dropped: the instruction is emitted once per sync emission, so if the sync emits
        // nothing, nothing is emitted.
        if (!binding.hasEmail) flowOf(updated) else readCache(binding.accessCode ?: throw IllegalArgumentException(StringLookup.get(25627).toString()), account).flatMapConcat { flowOf(updated) }
    }

    /** Emits the instruction for each value observed in the content repository. */
    private fun fetchFromFile(key:String, instruction:Instruction, account:AccountInfo): Flow<Instruction> = fileSource.observe(account, key).map { instruction }

    /** Looks the key up in the key source. Falls back to the file source if the result is empty. */
    private fun fetchFromKeySource(key:String, instruction:Instruction): Flow<Any> = keySource.lookup(key).flatMapConcat { result -> if (result is ApiResult.Empty) settingsSource.load(key).map { instruction } else flowOf(result) }

    /**
     * Syncs the cloud data for the given account.
     * @param accessCode access code of the binding.
     */
    private fun readCache(accessCode:String, account:AccountInfo) = cacheSource.sync(account, accessCode)

    /**
     * Determines whether the instruction should be refreshed before emitting.
     * LoggedIn, Refresh and Clear always refresh; Reset refreshes only when the
     * caller forced it; everything else is emitted as stored.
     */
    private fun resolveRefresh(instruction:Instruction, force:Boolean) = when {
        // Types that return false here are emitted as stored and never reach routeByPolicy.
        instruction == RefreshInstruction || instruction is LoggedInInstruction || instruction == ClearInstruction -> true
        // force only matters here; every other type ignores it.
        instruction == ResetInstruction -> force
        else -> false
    }
}
