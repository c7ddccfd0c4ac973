/*
 * Declares, through one annotation on an empty class, the inputs Hilt needs to assemble the
 * dependency-injection component tree rooted at BaseApplication. Hilt's annotation processing
 * reads three things from it: rootDeps, which names the application root; defineComponentDeps,
 * which names the components and builders that make up the hierarchy; and aggregatedDeps, which
 * names the classes whose bindings and entry points are merged into those components. The class
 * has no members, so only its annotation carries meaning. Every entry is a class literal, so if a
 * listed class is missing, the build fails at compile time instead of at run time.
 */
package com.tx.txpda.app;

import dagger.hilt.internal.aggregatedroot.codegen._com_tx_txpda_app_BaseApplication;
import dagger.hilt.internal.componenttreedeps.ComponentTreeDeps;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_components_ActivityComponent;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_components_ActivityRetainedComponent;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_components_FragmentComponent;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_components_ServiceComponent;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_components_ViewComponent;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_components_ViewModelComponent;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_components_ViewWithFragmentComponent;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_internal_builders_ActivityComponentBuilder;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_internal_builders_ActivityRetainedComponentBuilder;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_internal_builders_FragmentComponentBuilder;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_internal_builders_ServiceComponentBuilder;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_internal_builders_ViewComponentBuilder;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_internal_builders_ViewModelComponentBuilder;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_internal_builders_ViewWithFragmentComponentBuilder;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_components_SingletonComponent;

import unnamed.ae2;
import unnamed.af2;
import unnamed.ag2;
import unnamed.be2;
import unnamed.bf2;
import unnamed.bg2;
import unnamed.ce2;
import unnamed.cf2;
import unnamed.cg2;
import unnamed.de2;
import unnamed.df2;
import unnamed.dg2;
import unnamed.ed2;
import unnamed.ee2;
import unnamed.ef2;
import unnamed.eg2;
import unnamed.fd2;
import unnamed.fe2;
import unnamed.ff2;
import unnamed.fg2;
import unnamed.gd2;
import unnamed.ge2;
import unnamed.gf2;
import unnamed.gg2;
import unnamed.hd2;
import unnamed.he2;
import unnamed.hf2;
import unnamed.hg2;
import unnamed.id2;
import unnamed.ie2;
import unnamed.if2;
import unnamed.ig2;
import unnamed.jd2;
import unnamed.je2;
import unnamed.jf2;
import unnamed.jg2;
import unnamed.kd2;
import unnamed.ke2;
import unnamed.kf2;
import unnamed.kg2;
import unnamed.ld2;
import unnamed.le2;
import unnamed.lf2;
import unnamed.lg2;
import unnamed.md2;
import unnamed.me2;
import unnamed.mf2;
import unnamed.mg2;
import unnamed.nd2;
import unnamed.ne2;
import unnamed.nf2;
import unnamed.ng2;
import unnamed.od2;
import unnamed.oe2;
import unnamed.of2;
import unnamed.pd2;
import unnamed.pe2;
import unnamed.pf2;
import unnamed.qd2;
import unnamed.qe2;
import unnamed.qf2;
import unnamed.rd2;
import unnamed.re2;
import unnamed.rf2;
import unnamed.sd2;
import unnamed.se2;
import unnamed.sf2;
import unnamed.td2;
import unnamed.te2;
import unnamed.tf2;
import unnamed.ud2;
import unnamed.ue2;
import unnamed.uf2;
import unnamed.vd2;
import unnamed.ve2;
import unnamed.vf2;
import unnamed.wd2;
import unnamed.we2;
import unnamed.wf2;
import unnamed.xd2;
import unnamed.xe2;
import unnamed.xf2;
import unnamed.yd2;
import unnamed.ye2;
import unnamed.yf2;
import unnamed.zd2;
import unnamed.ze2;
import unnamed.zf2;

/**
 * defineComponentDeps has fifteen entries: SingletonComponent, seven Android components
 * (ActivityComponent, ActivityRetainedComponent, FragmentComponent, ServiceComponent,
 * ViewComponent, ViewModelComponent and ViewWithFragmentComponent), and one builder for each of
 * those seven. The builders are how Hilt creates a child component from its parent, for example an
 * ActivityComponent from an ActivityRetainedComponent. aggregatedDeps lists 88 classes: 22 from
 * ed2 to zd2, 26 from ae2 to ze2, 26 from af2 to zf2 and 14 from ag2 to ng2. Adding or removing an
 * installed module or entry point means this list must change with it.
 */
@ComponentTreeDeps(
  rootDeps = _com_tx_txpda_app_BaseApplication.class,
  defineComponentDeps = {
    _dagger_hilt_android_components_ActivityComponent.class,
    _dagger_hilt_android_components_ActivityRetainedComponent.class,
    _dagger_hilt_android_components_FragmentComponent.class,
    _dagger_hilt_android_components_ServiceComponent.class,
    _dagger_hilt_android_components_ViewComponent.class,
    _dagger_hilt_android_components_ViewModelComponent.class,
    _dagger_hilt_android_components_ViewWithFragmentComponent.class,
    _dagger_hilt_android_internal_builders_ActivityComponentBuilder.class,
    _dagger_hilt_android_internal_builders_ActivityRetainedComponentBuilder.class,
    _dagger_hilt_android_internal_builders_FragmentComponentBuilder.class,
    _dagger_hilt_android_internal_builders_ServiceComponentBuilder.class,
    _dagger_hilt_android_internal_builders_ViewComponentBuilder.class,
    _dagger_hilt_android_internal_builders_ViewModelComponentBuilder.class,
    _dagger_hilt_android_internal_builders_ViewWithFragmentComponentBuilder.class,
    _dagger_hilt_components_SingletonComponent.class
  },
  aggregatedDeps = {
    ed2.class,
    fd2.class,
    gd2.class,
    hd2.class,
    id2.class,
    jd2.class,
    kd2.class,
    ld2.class,
    md2.class,
    nd2.class,
    od2.class,
    pd2.class,
    qd2.class,
    rd2.class,
    sd2.class,
    td2.class,
    ud2.class,
    vd2.class,
    wd2.class,
    xd2.class,
    yd2.class,
    zd2.class,
    ae2.class,
    be2.class,
    ce2.class,
    de2.class,
    ee2.class,
    fe2.class,
    ge2.class,
    he2.class,
    ie2.class,
    je2.class,
    ke2.class,
    le2.class,
    me2.class,
    ne2.class,
    oe2.class,
    pe2.class,
    qe2.class,
    re2.class,
    se2.class,
    te2.class,
    ue2.class,
    ve2.class,
    we2.class,
    xe2.class,
    ye2.class,
    ze2.class,
    af2.class,
    bf2.class,
    cf2.class,
    df2.class,
    ef2.class,
    ff2.class,
    gf2.class,
    hf2.class,
    if2.class,
    jf2.class,
    kf2.class,
    lf2.class,
    mf2.class,
    nf2.class,
    of2.class,
    pf2.class,
    qf2.class,
    rf2.class,
    sf2.class,
    tf2.class,
    uf2.class,
    vf2.class,
    wf2.class,
    xf2.class,
    yf2.class,
    zf2.class,
    ag2.class,
    bg2.class,
    cg2.class,
    dg2.class,
    eg2.class,
    fg2.class,
    gg2.class,
    hg2.class,
    ig2.class,
    jg2.class,
    kg2.class,
    lg2.class,
    mg2.class,
    ng2.class
  }
)
public final class BaseApplication_ComponentTreeDeps {
}
