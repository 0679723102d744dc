/*
 * Abstract type that merges the fragment, view and controller injector interfaces with many
 * further interfaces into one contract with no members of its own. Among them are
 * HomeFragmentInjector, AiEffectFragmentInjector, DetailFragmentInjector, DetailViewInjector,
 * FragmentInjector and ComponentInjector. An implementation can therefore be cast to any one of
 * them, the kind of cast BaseInjectedFragment makes on the result of T0().
 */
package app.di2;

import Ag.t_2;

import Hg.u_2;

import app.di.fragment.FragmentInjector;
import app.inject2.DetailController;
import app.inject2.DetailFragmentInjector;
import app.inject2.DetailViewInjector;
import app.injection.ComponentInjector;
import app.makeup.di.AiEffectFragmentInjector;
import app.makeup.di.AiEffectSubFragmentInjector;

import W3.v_2;

import Z3.E_2;
import Z3.s_2;

import e4.e_2;

import f4.m_2;
import f4.o_2;

import h4.n_2;

import j4.f_2;

import app.makeup.panel.M_2;
import app.makeup.panel.z_2;

/**
 * Adding an interface here makes every concrete implementation supply its methods. Removing one
 * makes any cast to that interface fail at run time.
 */
public abstract class MakeupSingletonEntryPoint implements
        AiEffectFragmentInjector,
        AiEffectSubFragmentInjector,
        HomeFragmentInjector,
        v_2,
        s_2,
        E_2,
        Z3.J_2,
        e_2,
        e4.h_2,
        f4.b_2,
        f4.i_2,
        f4.k_2,
        m_2,
        o_2,
        n_2,
        FragmentInjector,
        f_2,
        j4.j_2,
        z_2,
        app.makeup.panel.J_2,
        M_2,
        app.makeup.panel.S_2,
        app.makeup.panel.W_2,
        k4.h0_2,
        k4.k0_2,
        ComponentInjector,
        d5.l_2,
        d5.v_2,
        Ag.n_2,
        t_2,
        DetailController,
        DetailFragmentInjector,
        DetailViewInjector,
        Fg.e_2,
        Gg.h_2,
        Gg.n_2,
        Hg.j_2,
        Hg.n_2,
        Hg.s_2,
        u_2,
        Jg.m_2,
        Kg.c_2,
        Ng.d_2,
        Ng.o_2,
        Ng.v_2,
        Og.j_2,
        Qg.d_2,
        Sg.e_2,
        Tg.g_2,
        Vg.i_2,
        dagger.hilt.android.components.FragmentComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
