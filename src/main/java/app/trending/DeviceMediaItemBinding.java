package app.trending;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cc.elrotia.audiodownloader.R;

import com.google.android.gms.internal.ads.h0_2;

import builders.BuilderChecks;
import callbacks.CallbackFactory;
import deserialization.MemberResolver;
import deserialization.TypeResolver;
import descriptors.Declaration;
import flows.FlowSteps;
import metadata.FormatVersion;
import metadata.NameLookup;
import metadata.TypeLookup;
import metadata.VersionRequirements;
import protos.TypeParameterEntry;
import reporting.ReportFactory;
import sources.ContainerSource;
import storage.Storage;
import support.Checks;
import support.SupportFactory;
import tasks.TaskFactory;
import views.ViewBinder;
import workers.WorkerFactory;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

import signals.AdApterPlaceholder;
