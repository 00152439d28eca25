/*
 * Flow collector that maps each preference's user type to a ParticipantType and throws
 * AuthenticationException.Unauthorized if that type is in the blocked list; otherwise it emits
 * Unit downstream. emit is a suspend state machine: label 0 runs the check and the downstream
 * emit, and label 1 resumes after that emit suspended.
 */
package app.strings;

import app.mapping4.PersonTypeMapper;
import app.model10.UserPreference;
import app.model2.ParticipantType;

import com.obtavex.mobile.bankingusecase.login.AuthenticationException;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Emits Unit for each preference and fails when its participant type is blocked.
 */
public final class AuthorizationFilter implements FlowCollector<UserPreference> {
    public AuthorizationFilter(FlowCollector<Unit> collector, List<ParticipantType> participantTypes) {
        this.collector = collector;
        this.blockedTypes = participantTypes;
    }

    @Override
    public final Object emit(UserPreference preference, Continuation<? super Unit> continuation) {
        EmitContinuation emitContinuation;
        // A continuation of this class with the sign bit set in label is being resumed, so the bit
        // is cleared and the object is reused; any other continuation is wrapped in a fresh one
        // starting at label 0.
        reuse: {
            if (continuation instanceof EmitContinuation) {
                emitContinuation = (EmitContinuation) continuation;
                int i = emitContinuation.label;
                if ((i & Integer.MIN_VALUE) != 0) {
                    emitContinuation.label = i - Integer.MIN_VALUE;
                    break reuse;
                }
            }
            emitContinuation = new EmitContinuation(this, continuation);
        }
        Object result = emitContinuation.result;
        Object p1 = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (emitContinuation.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                FlowCollector<Unit> flowCollector = this.collector;
                ParticipantType bindingKind = PersonTypeMapper.toBindingKind(preference.getUserType());
                // The check comes before emitting, so a blocked type ends the flow with an
                // exception and nothing is sent downstream.
                if (this.blockedTypes.contains(bindingKind)) {
                    throw new AuthenticationException.Unauthorized(bindingKind);
                }
                Unit instance = Unit.INSTANCE;
                emitContinuation.label = 1;
                // Label is set to 1 first so that, if the downstream emit suspends, resumption
                // enters case 1 and only rethrows a failure carried in result.
                if (flowCollector.emit(instance, (Continuation<? super Unit>) emitContinuation) == p1) {
                    return p1;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException(StringLookup.a(19379));
        }
        return Unit.INSTANCE;
    }

    final FlowCollector<Unit> collector;
    final List<ParticipantType> blockedTypes;
}
